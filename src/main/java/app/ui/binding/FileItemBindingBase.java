/*
 * Holds final typed references to eight views of one layout. They are filled once, by the subclass
 * constructor, from its mapBindings array. The ViewDataBinding superclass receives the root and
 * the local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class FileItemBindingBase extends ViewDataBinding {
   public static final int layoutVersion = 0;
   @NonNull
   public final TextView dateText;
   @NonNull
   public final ImageButton favoriteButton;
   @NonNull
   public final ImageView fileIcon;
   @NonNull
   public final LinearLayout mainLayout;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final CardView cardView;
   @NonNull
   public final ImageButton shareButton;
   @NonNull
   public final TextView sizeText;

   /**
    * Arguments arrive in the order the subclass passes them, such as dateText from slot 6 and
    * cardView from slot 0. Swapping two arguments of the same type, such as the three TextViews or
    * the two ImageButtons, would compile but bind the wrong views.
    */
   public FileItemBindingBase(Object bindingComponent, View root, int localFieldCount, TextView dateText, ImageButton favoriteButton, ImageView fileIcon, LinearLayout mainLayout, TextView nameText, CardView cardView, RelativeLayout parentLayout, ImageButton shareButton, TextView sizeText) {
      super(bindingComponent, root, localFieldCount);
      this.dateText = dateText;
      this.favoriteButton = favoriteButton;
      this.fileIcon = fileIcon;
      this.mainLayout = mainLayout;
      this.nameText = nameText;
      this.cardView = cardView;
      this.shareButton = shareButton;
      this.sizeText = sizeText;
   }
}
