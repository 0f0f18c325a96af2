package androidx.databinding;

/**
 * The mapper that DataBindingUtil instantiates by name (normally generated): it hands each layout
 * on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Every layout lookup goes to the app's mapper, the only one registered here.
        addMapper(new com.cyvelio.versebox.DataBinderMapperImpl());
    }
}
