package androidx.databinding;

/**
 * The mapper DataBindingUtil creates on first use: the app's mapper, whose dependencies (the base
 * adapters' mapper) MergedDataBinderMapper adds in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registered in the constructor, before DataBindingUtil can look up any layout.
    addMapper(new com.evvotia.android.DataBinderMapperImpl());
  }
}
