package androidx.databinding;

/**
 * The application's data-binding mapper, which {@link DataBindingUtil} loads by this name: it
 * merges the app module's mapper, which brings in the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  DataBinderMapperImpl() {
    addMapper(new com.renvetro.mobile.pt3.DataBinderMapperImpl());
  }
}
