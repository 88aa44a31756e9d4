package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil loads: it joins the mappers of the modules that have data
 * binding layouts (each also brings the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elroren.shared.DataBinderMapperImpl());
    addMapper(new com.elroren.flight.DataBinderMapperImpl());
    addMapper(new com.elroren.home.DataBinderMapperImpl());
  }
}
