package androidx.databinding;

/**
 * The app's entry mapper, which DataBindingUtil creates by name (a real build generates it):
 * it hands every layout to the app module's mapper, com.torterex.kewuyou.fast.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torterex.kewuyou.fast.DataBinderMapperImpl());
    }
}
