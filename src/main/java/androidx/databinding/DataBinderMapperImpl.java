package androidx.databinding;

/**
 * What the data-binding compiler writes for the application: the merged mapper that
 * {@link DataBindingUtil} creates, holding the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenlavo.zenrazo.DataBinderMapperImpl());
    }
}
