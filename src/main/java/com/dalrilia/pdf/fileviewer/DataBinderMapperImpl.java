/*
 * Resolves the data binding classes for this module's layouts. getDataBinder turns an R.layout id
 * into a small local id, checks that the inflated root view's tag names a known variant of that
 * layout, and builds the binding class for that variant. getLayoutId does the reverse, from a tag
 * string to an R.layout id, and convertBrIdToString names binding variable ids.
 * collectDependencies adds the library's base adapters mapper alongside this one. The tables are
 * built in static initializers and are only read afterwards. A new layout therefore needs a local
 * id, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case, and a tag entry in InnerLayoutIdLookup,
 * all with matching tag strings.
 */
package com.dalrilia.pdf.fileviewer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AboutActivityBinding;
import app.ui.binding.ActivityFavoriteBindingImpl;
import app.ui.binding.ActivityMainBindingImpl;
import app.ui.binding.ActivityNotificationBindingImpl;
import app.ui.binding.ActivityPdfBindingImpl;
import app.ui.binding.PermissionBinding;
import app.ui.binding.PremiumBinding;
import app.ui.binding.ShowFilesBinding;
import app.ui.binding.StartActivityBinding;
import app.ui.binding.ToolbarLayoutBinding;
import app.ui.binding.PositiveButtonBindingImpl;
import app.ui.binding.AppBarMainBindingImpl;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.AdNotificationBinding;
import app.ui.binding.DialogBinding;
import app.ui.binding.NativeAdBinding2;
import app.ui.binding.NativeAdViewBinding;
import app.ui.binding.RateUsDialogBinding;
import app.ui.binding.FileItemBinding;
import app.ui.binding.FileItemBindingImpl;
import app.ui.binding.ContainerBindingImpl;
import app.ui.binding.ImageViewBindingImpl;
import app.ui.binding.RadioOptionBinding;
import app.ui.binding.ListViewBinding;
import app.ui.binding.ProgressBinding;
import app.ui.binding.ProgressAltBinding;
import app.ui.binding.ProgressScreenBinding;
import app.ui.binding.ActivityCameraPreviewBindingImpl;
import app.ui.binding.ActivityDocumentBindingImpl;
import app.ui.binding.ActivityScanDocViewerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resources and binding variable ids to the generated data binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a key that is absent.
     * getDataBinder reads that 0 as "not one of these layouts", so no layout may use 0.
     */
    private static final int LAYOUT_ACTIVITYABOUT = 1;

    private static final int LAYOUT_ACTIVITYEXTERNALFILEHANDLER = 2;

    private static final int LAYOUT_ACTIVITYFAVORITE = 3;

    private static final int LAYOUT_ACTIVITYMAIN = 4;

    private static final int LAYOUT_ACTIVITYPDFVIEWER = 5;

    private static final int LAYOUT_ACTIVITYPERMISSION = 6;

    private static final int LAYOUT_ACTIVITYPREMIUM = 7;

    private static final int LAYOUT_ACTIVITYSHOWFILES = 8;

    private static final int LAYOUT_ACTIVITYSTART = 9;

    private static final int LAYOUT_ACTIVITYTERMSOFSERVICES = 10;

    private static final int LAYOUT_ALERTMESSAGEDIALOGVIEW = 11;

    private static final int LAYOUT_APPBARMAIN = 12;

    private static final int LAYOUT_CONTENTMAIN = 13;

    private static final int LAYOUT_CUSTOMPUSHNOTIFICATION = 14;

    private static final int LAYOUT_EDITTEXTDIALOGVIEW = 15;

    /**
     * Local ids 16 to 20 cover the five fb_native layouts. The first four of them are bound by the
     * same NativeAdBinding2 class.
     */
    private static final int LAYOUT_FBNATIVEONEEIGHTY = 16;

    private static final int LAYOUT_FBNATIVERECYCLER = 17;

    private static final int LAYOUT_FBNATIVETHREETHIRTY = 18;

    private static final int LAYOUT_FBNATIVETWOFIFTY = 19;

    private static final int LAYOUT_FBNATIVETWOTWENTY = 20;

    private static final int LAYOUT_FRAGMENTRATELAYOUT = 21;

    private static final int LAYOUT_GRIDITEMFILES = 22;

    private static final int LAYOUT_LISTITEMFILES = 23;

    private static final int LAYOUT_LOADERLISTSCREEN = 24;

    private static final int LAYOUT_NAVHEADERMAIN = 25;

    private static final int LAYOUT_OPTIONSITEMVIEW = 26;

    private static final int LAYOUT_OPTIONSSELECTIONVIEW = 27;

    /**
     * This layout has two resource variants, in the layout and layout-v21 folders. Both share this
     * single local id, and the tag decides between them.
     */
    private static final int LAYOUT_TRANSPARENTPROGRESSSCREEN = 28;

    private static final int LAYOUT_ACTIVITYNOTIFICATION = 29;

    private static final int LAYOUT_ACTIVITYCAMERAPREVIEW = 30;

    private static final int LAYOUT_ACTIVITYDOCUMENT = 31;

    /**
     * The highest local id in use. Each id only needs to be unique and positive, since it is used
     * solely as a switch key.
     */
    private static final int LAYOUT_ACTIVITYSCANDOCVIEWER = 32;

    /**
     * Keys are R.layout resource ids and values are the local ids above. The constructor argument
     * is only an initial capacity; the array grows as the static block adds its 32 entries.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

    static {
        // Runs once at class initialization, so the table is complete before any getDataBinder
        // call reads it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_external_file_handler, LAYOUT_ACTIVITYEXTERNALFILEHANDLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_viewer, LAYOUT_ACTIVITYPDFVIEWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_files, LAYOUT_ACTIVITYSHOWFILES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms_of_services, LAYOUT_ACTIVITYTERMSOFSERVICES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_message_dialog_view, LAYOUT_ALERTMESSAGEDIALOGVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_push_notification, LAYOUT_CUSTOMPUSHNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_text_dialog_view, LAYOUT_EDITTEXTDIALOGVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fb_native_one_eighty, LAYOUT_FBNATIVEONEEIGHTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fb_native_recycler, LAYOUT_FBNATIVERECYCLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fb_native_three_thirty, LAYOUT_FBNATIVETHREETHIRTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fb_native_two_fifty, LAYOUT_FBNATIVETWOFIFTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fb_native_two_twenty, LAYOUT_FBNATIVETWOTWENTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rate_layout, LAYOUT_FRAGMENTRATELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_files, LAYOUT_GRIDITEMFILES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_files, LAYOUT_LISTITEMFILES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loader_list_screen, LAYOUT_LOADERLISTSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_main, LAYOUT_NAVHEADERMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.options_item_view, LAYOUT_OPTIONSITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.options_selection_view, LAYOUT_OPTIONSSELECTIONVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transparent_progress_screen, LAYOUT_TRANSPARENTPROGRESSSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_preview, LAYOUT_ACTIVITYCAMERAPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document, LAYOUT_ACTIVITYDOCUMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_doc_viewer, LAYOUT_ACTIVITYSCANDOCVIEWER);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.activity_permission gives 6. A layout id that was never put here
        // gives 0, and the method skips straight to returning null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag names the resource folder and layout file, followed by "_0". The
            // case branches below compare this tag against fixed strings to pick the binding
            // class.
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a variant. Instead of
            // returning null, this fails at once with a RuntimeException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a binding or throws. A tag that does not match the layout
            // id, such as a view inflated from another layout but passed with this id, raises
            // IllegalArgumentException naming the expected layout and the tag received.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYABOUT: {
                    if ("layout/activity_about_0".equals(tag)) {
                        return new AboutActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                // The external file handler layout is bound by ProgressScreenBinding. Class names
                // here do not always follow layout names, so this switch is the only place that
                // links the two.
                case  LAYOUT_ACTIVITYEXTERNALFILEHANDLER: {
                    if ("layout/activity_external_file_handler_0".equals(tag)) {
                        return new ProgressScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_external_file_handler is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFAVORITE: {
                    if ("layout/activity_favorite_0".equals(tag)) {
                        return new ActivityFavoriteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPDFVIEWER: {
                    if ("layout/activity_pdf_viewer_0".equals(tag)) {
                        return new ActivityPdfBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pdf_viewer is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPERMISSION: {
                    if ("layout/activity_permission_0".equals(tag)) {
                        return new PermissionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPREMIUM: {
                    if ("layout/activity_premium_0".equals(tag)) {
                        return new PremiumBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSHOWFILES: {
                    if ("layout/activity_show_files_0".equals(tag)) {
                        return new ShowFilesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_show_files is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSTART: {
                    if ("layout/activity_start_0".equals(tag)) {
                        return new StartActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
                }
                // The terms of services layout is bound by ToolbarLayoutBinding.
                case  LAYOUT_ACTIVITYTERMSOFSERVICES: {
                    if ("layout/activity_terms_of_services_0".equals(tag)) {
                        return new ToolbarLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_terms_of_services is invalid. Received: " + tag);
                }
                case  LAYOUT_ALERTMESSAGEDIALOGVIEW: {
                    if ("layout/alert_message_dialog_view_0".equals(tag)) {
                        return new PositiveButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for alert_message_dialog_view is invalid. Received: " + tag);
                }
                case  LAYOUT_APPBARMAIN: {
                    if ("layout/app_bar_main_0".equals(tag)) {
                        return new AppBarMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
                }
                // content_main and activity_main are separate layouts with separate bindings:
                // MainActivityBinding here, and ActivityMainBindingImpl for activity_main.
                case  LAYOUT_CONTENTMAIN: {
                    if ("layout/content_main_0".equals(tag)) {
                        return new MainActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
                }
                case  LAYOUT_CUSTOMPUSHNOTIFICATION: {
                    if ("layout/custom_push_notification_0".equals(tag)) {
                        return new AdNotificationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_push_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_EDITTEXTDIALOGVIEW: {
                    if ("layout/edit_text_dialog_view_0".equals(tag)) {
                        return new DialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for edit_text_dialog_view is invalid. Received: " + tag);
                }
                // The four cases from here to fb_native_two_fifty all construct NativeAdBinding2,
                // each from its own layout's view tree.
                case  LAYOUT_FBNATIVEONEEIGHTY: {
                    if ("layout/fb_native_one_eighty_0".equals(tag)) {
                        return new NativeAdBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fb_native_one_eighty is invalid. Received: " + tag);
                }
                case  LAYOUT_FBNATIVERECYCLER: {
                    if ("layout/fb_native_recycler_0".equals(tag)) {
                        return new NativeAdBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fb_native_recycler is invalid. Received: " + tag);
                }
                case  LAYOUT_FBNATIVETHREETHIRTY: {
                    if ("layout/fb_native_three_thirty_0".equals(tag)) {
                        return new NativeAdBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fb_native_three_thirty is invalid. Received: " + tag);
                }
                case  LAYOUT_FBNATIVETWOFIFTY: {
                    if ("layout/fb_native_two_fifty_0".equals(tag)) {
                        return new NativeAdBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fb_native_two_fifty is invalid. Received: " + tag);
                }
                // Unlike the other four fb_native layouts, fb_native_two_twenty is bound by
                // NativeAdViewBinding.
                case  LAYOUT_FBNATIVETWOTWENTY: {
                    if ("layout/fb_native_two_twenty_0".equals(tag)) {
                        return new NativeAdViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fb_native_two_twenty is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRATELAYOUT: {
                    if ("layout/fragment_rate_layout_0".equals(tag)) {
                        return new RateUsDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rate_layout is invalid. Received: " + tag);
                }
                // The grid and list file item layouts use different classes: FileItemBinding here,
                // and FileItemBindingImpl for list_item_files.
                case  LAYOUT_GRIDITEMFILES: {
                    if ("layout/grid_item_files_0".equals(tag)) {
                        return new FileItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for grid_item_files is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMFILES: {
                    if ("layout/list_item_files_0".equals(tag)) {
                        return new FileItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_files is invalid. Received: " + tag);
                }
                case  LAYOUT_LOADERLISTSCREEN: {
                    if ("layout/loader_list_screen_0".equals(tag)) {
                        return new ContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for loader_list_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_NAVHEADERMAIN: {
                    if ("layout/nav_header_main_0".equals(tag)) {
                        return new ImageViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
                }
                case  LAYOUT_OPTIONSITEMVIEW: {
                    if ("layout/options_item_view_0".equals(tag)) {
                        return new RadioOptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for options_item_view is invalid. Received: " + tag);
                }
                case  LAYOUT_OPTIONSSELECTIONVIEW: {
                    if ("layout/options_selection_view_0".equals(tag)) {
                        return new ListViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for options_selection_view is invalid. Received: " + tag);
                }
                // Android picks the layout or layout-v21 file by API level when inflating, and the
                // tag records which one was used. For example, on API 21 or later the tag is
                // "layout-v21/transparent_progress_screen_0", which yields ProgressAltBinding;
                // older devices get ProgressBinding.
                case  LAYOUT_TRANSPARENTPROGRESSSCREEN: {
                    if ("layout/transparent_progress_screen_0".equals(tag)) {
                        return new ProgressBinding(component, view);
                    }
                    if ("layout-v21/transparent_progress_screen_0".equals(tag)) {
                        return new ProgressAltBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for transparent_progress_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNOTIFICATION: {
                    if ("layout/activity_notification_0".equals(tag)) {
                        return new ActivityNotificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCAMERAPREVIEW: {
                    if ("layout/activity_camera_preview_0".equals(tag)) {
                        return new ActivityCameraPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_camera_preview is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDOCUMENT: {
                    if ("layout/activity_document_0".equals(tag)) {
                        return new ActivityDocumentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_document is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSCANDOCVIEWER: {
                    if ("layout/activity_scan_doc_viewer_0".equals(tag)) {
                        return new ActivityScanDocViewerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_doc_viewer is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. The null result
        // tells the caller that this mapper does not handle the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is checked, under the same rule as the single-view form: a
            // missing tag on a known layout throws.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the two binding variable names by id. Id 0, "_all", is the data binding library's id
     * for "every property", and 1 is "handlers". As a nested class, its static block runs only
     * when sKeys is first used.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "handlers");
        }
    }

    /**
     * The inverse of the tag checks in getDataBinder, with 33 entries because two tags map to the
     * transparent progress layout. Each tag string must match its case in getDataBinder exactly,
     * or a view could be resolved here but rejected there. Its static block runs only when
     * getLayoutId first touches sKeys.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

        static {
            sKeys.put("layout/activity_about_0", R.layout.activity_about);
            sKeys.put("layout/activity_external_file_handler_0", R.layout.activity_external_file_handler);
            sKeys.put("layout/activity_favorite_0", R.layout.activity_favorite);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_pdf_viewer_0", R.layout.activity_pdf_viewer);
            sKeys.put("layout/activity_permission_0", R.layout.activity_permission);
            sKeys.put("layout/activity_premium_0", R.layout.activity_premium);
            sKeys.put("layout/activity_show_files_0", R.layout.activity_show_files);
            sKeys.put("layout/activity_start_0", R.layout.activity_start);
            sKeys.put("layout/activity_terms_of_services_0", R.layout.activity_terms_of_services);
            sKeys.put("layout/alert_message_dialog_view_0", R.layout.alert_message_dialog_view);
            sKeys.put("layout/app_bar_main_0", R.layout.app_bar_main);
            sKeys.put("layout/content_main_0", R.layout.content_main);
            sKeys.put("layout/custom_push_notification_0", R.layout.custom_push_notification);
            sKeys.put("layout/edit_text_dialog_view_0", R.layout.edit_text_dialog_view);
            sKeys.put("layout/fb_native_one_eighty_0", R.layout.fb_native_one_eighty);
            sKeys.put("layout/fb_native_recycler_0", R.layout.fb_native_recycler);
            sKeys.put("layout/fb_native_three_thirty_0", R.layout.fb_native_three_thirty);
            sKeys.put("layout/fb_native_two_fifty_0", R.layout.fb_native_two_fifty);
            sKeys.put("layout/fb_native_two_twenty_0", R.layout.fb_native_two_twenty);
            sKeys.put("layout/fragment_rate_layout_0", R.layout.fragment_rate_layout);
            sKeys.put("layout/grid_item_files_0", R.layout.grid_item_files);
            sKeys.put("layout/list_item_files_0", R.layout.list_item_files);
            sKeys.put("layout/loader_list_screen_0", R.layout.loader_list_screen);
            sKeys.put("layout/nav_header_main_0", R.layout.nav_header_main);
            sKeys.put("layout/options_item_view_0", R.layout.options_item_view);
            sKeys.put("layout/options_selection_view_0", R.layout.options_selection_view);
            sKeys.put("layout/transparent_progress_screen_0", R.layout.transparent_progress_screen);
            sKeys.put("layout-v21/transparent_progress_screen_0", R.layout.transparent_progress_screen);
            sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
            sKeys.put("layout/activity_camera_preview_0", R.layout.activity_camera_preview);
            sKeys.put("layout/activity_document_0", R.layout.activity_document);
            sKeys.put("layout/activity_scan_doc_viewer_0", R.layout.activity_scan_doc_viewer);
        }
    }
}
