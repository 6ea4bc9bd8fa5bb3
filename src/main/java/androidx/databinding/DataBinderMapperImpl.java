package androidx.databinding;

/**
 * The app's merged mapper (a real build generates it): the app module's mapper plus, through its
 * collectDependencies, those of the libraries it uses. DataBindingUtil looks bindings up here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.mimerix.junyu.DataBinderMapperImpl());
  }
}
