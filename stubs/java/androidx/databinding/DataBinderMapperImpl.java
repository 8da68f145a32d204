// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates in
// the app: the merged mapper that starts from the app's own mapper (com.nordevex.mbtirgtest.DataBinderMapperImpl)
// and, through it, the mappers of the modules.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.nordevex.mbtirgtest.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no data binding mapper " + APP_MAPPER, e);
        }
    }
}
