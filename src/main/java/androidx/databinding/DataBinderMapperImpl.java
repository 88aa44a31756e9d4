package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil loads: it joins the mappers of the modules that have data
 * binding layouts (each also brings the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.elroren.shared.DataBinderMapperImpl");
    addMapper("com.elroren.flight.DataBinderMapperImpl");
    addMapper("com.elroren.home.DataBinderMapperImpl");
  }
}
