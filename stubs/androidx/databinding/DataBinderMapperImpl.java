// Stand-in for the generated androidx.databinding.DataBinderMapperImpl glue (not served): merges the app's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.dalrilia.pdf.fileviewer.DataBinderMapperImpl());
    }
}
