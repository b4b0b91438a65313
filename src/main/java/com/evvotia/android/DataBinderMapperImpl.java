/*
 * Turns an inflated view and its layout resource id into the matching binding object.
 * getDataBinder first maps the resource id through INTERNAL_LAYOUT_ID_LOOKUP to a small local
 * number. It then switches on that number and checks the view's tag string to pick the binding
 * class, throwing when the tag is absent or unexpected. getLayoutId runs the other way, from tag
 * string to resource id, and convertBrIdToString turns a BR number into its name; both read static
 * tables held in nested holder classes. collectDependencies hands back the library's base adapters
 * mapper as the single extra mapper.
 */
package com.evvotia.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvotia.android.databinding.ActivityAboutUsBindingImpl;
import com.evvotia.android.databinding.ActivityPlayerBindingImpl;
import com.evvotia.android.databinding.ActivitySplashBindingImpl;
import com.evvotia.android.databinding.ActivityUserAccountBindingImpl;
import com.evvotia.android.databinding.DownloadQualityBottomSheetBindingImpl;
import com.evvotia.android.databinding.FragmentBestSeriesAndMoviesBaseBindingImpl;
import com.evvotia.android.databinding.FragmentCallUsBindingImpl;
import com.evvotia.android.databinding.FragmentDialogPhoneNumberBindingImpl;
import com.evvotia.android.databinding.FragmentDialogRegisterBindingImpl;
import com.evvotia.android.databinding.FragmentDialogVerifyCodeBindingImpl;
import com.evvotia.android.databinding.FragmentGenreBindingImpl;
import com.evvotia.android.databinding.FragmentHomeBindingImpl;
import com.evvotia.android.databinding.FragmentInvoiceBindingImpl;
import com.evvotia.android.databinding.FragmentMovieBindingImpl;
import com.evvotia.android.databinding.FragmentPlansBindingImpl;
import com.evvotia.android.databinding.FragmentSearchBindingImpl;
import com.evvotia.android.databinding.FragmentSeriesEpisodesBindingImpl;
import com.evvotia.android.databinding.FragmentSurveyBindingImpl;
import com.evvotia.android.databinding.GenreFilterBottomSheetBindingImpl;
import com.evvotia.android.databinding.ListBaseBottomSheetBindingImpl;
import com.evvotia.android.databinding.StreamQualityBottomSheetBindingImpl;
import com.evvotia.android.databinding.StreamQualityBottomSheetBindingLandImpl;
import com.evvotia.android.databinding.SubtitleFilterBottomSheetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each LAYOUT_ constant is a local case label from 1 to 22, and each must be unique. 0 is kept
   * free because SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as
   * "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYPLAYER = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_ACTIVITYUSERACCOUNT = 4;

  private static final int LAYOUT_DOWNLOADQUALITYBOTTOMSHEET = 5;

  private static final int LAYOUT_FRAGMENTBESTSERIESANDMOVIESBASE = 6;

  private static final int LAYOUT_FRAGMENTCALLUS = 7;

  private static final int LAYOUT_FRAGMENTDIALOGPHONENUMBER = 8;

  private static final int LAYOUT_FRAGMENTDIALOGREGISTER = 9;

  private static final int LAYOUT_FRAGMENTDIALOGVERIFYCODE = 10;

  private static final int LAYOUT_FRAGMENTGENRE = 11;

  private static final int LAYOUT_FRAGMENTHOME = 12;

  private static final int LAYOUT_FRAGMENTINVOICE = 13;

  private static final int LAYOUT_FRAGMENTMOVIE = 14;

  private static final int LAYOUT_FRAGMENTPLANS = 15;

  private static final int LAYOUT_FRAGMENTSEARCH = 16;

  private static final int LAYOUT_FRAGMENTSERIESEPISODES = 17;

  private static final int LAYOUT_FRAGMENTSURVEY = 18;

  private static final int LAYOUT_GENREFILTERBOTTOMSHEET = 19;

  private static final int LAYOUT_LISTBASEBOTTOMSHEET = 20;

  private static final int LAYOUT_STREAMQUALITYBOTTOMSHEET = 21;

  private static final int LAYOUT_SUBTITLEFILTERBOTTOMSHEET = 22;

  /**
   * Keyed by R.layout resource id, valued by the local LAYOUT_ numbers, and sized 22 for the 22
   * entries the static block adds. Resource ids are large ints, which a sparse array stores
   * without a slot for every possible value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each local number from 1 to 22 is stored once here and has a case in getDataBinder's switch.
    // A new layout needs four things to stay in step: a constant, an entry here, a case there, and
    // its tag string in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_account, LAYOUT_ACTIVITYUSERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_quality_bottom_sheet, LAYOUT_DOWNLOADQUALITYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_best_series_and_movies_base, LAYOUT_FRAGMENTBESTSERIESANDMOVIESBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_us, LAYOUT_FRAGMENTCALLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_phone_number, LAYOUT_FRAGMENTDIALOGPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_register, LAYOUT_FRAGMENTDIALOGREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_verify_code, LAYOUT_FRAGMENTDIALOGVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_genre, LAYOUT_FRAGMENTGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invoice, LAYOUT_FRAGMENTINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_movie, LAYOUT_FRAGMENTMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plans, LAYOUT_FRAGMENTPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_series_episodes, LAYOUT_FRAGMENTSERIESEPISODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_survey, LAYOUT_FRAGMENTSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.genre_filter_bottom_sheet, LAYOUT_GENREFILTERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_base_bottom_sheet, LAYOUT_LISTBASEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_quality_bottom_sheet, LAYOUT_STREAMQUALITYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subtitle_filter_bottom_sheet, LAYOUT_SUBTITLEFILTERBOTTOMSHEET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for R.layout.fragment_home the lookup gives 12, and the switch reaches
    // LAYOUT_FRAGMENTHOME. A tag equal to "layout/fragment_home_0" then yields a new
    // FragmentHomeBindingImpl, while any other tag text throws IllegalArgumentException naming
    // fragment_home and the received tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id missing from the lookup comes back as 0, which skips the tag check entirely and
    // ends in the null return below.
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch. Any known layout whose root view carries no tag
      // therefore fails with RuntimeException, whichever case would have matched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every value the lookup can return besides 0 has a case, and
      // each case either returns or throws, so no case falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // equals is called on the string literal, so a tag of another type, such as an Integer,
          // just fails the comparison and reaches the IllegalArgumentException rather than a
          // ClassCastException.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout/activity_player_0".equals(tag)) {
            return new ActivityPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERACCOUNT: {
          if ("layout/activity_user_account_0".equals(tag)) {
            return new ActivityUserAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADQUALITYBOTTOMSHEET: {
          if ("layout/download_quality_bottom_sheet_0".equals(tag)) {
            return new DownloadQualityBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_quality_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBESTSERIESANDMOVIESBASE: {
          if ("layout/fragment_best_series_and_movies_base_0".equals(tag)) {
            return new FragmentBestSeriesAndMoviesBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_best_series_and_movies_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLUS: {
          if ("layout/fragment_call_us_0".equals(tag)) {
            return new FragmentCallUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGPHONENUMBER: {
          if ("layout/fragment_dialog_phone_number_0".equals(tag)) {
            return new FragmentDialogPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGREGISTER: {
          if ("layout/fragment_dialog_register_0".equals(tag)) {
            return new FragmentDialogRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGVERIFYCODE: {
          if ("layout/fragment_dialog_verify_code_0".equals(tag)) {
            return new FragmentDialogVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_verify_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENRE: {
          if ("layout/fragment_genre_0".equals(tag)) {
            return new FragmentGenreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_genre is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVOICE: {
          if ("layout/fragment_invoice_0".equals(tag)) {
            return new FragmentInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invoice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOVIE: {
          if ("layout/fragment_movie_0".equals(tag)) {
            return new FragmentMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANS: {
          if ("layout/fragment_plans_0".equals(tag)) {
            return new FragmentPlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERIESEPISODES: {
          if ("layout/fragment_series_episodes_0".equals(tag)) {
            return new FragmentSeriesEpisodesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_episodes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSURVEY: {
          if ("layout/fragment_survey_0".equals(tag)) {
            return new FragmentSurveyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_survey is invalid. Received: " + tag);
        }
        case  LAYOUT_GENREFILTERBOTTOMSHEET: {
          if ("layout/genre_filter_bottom_sheet_0".equals(tag)) {
            return new GenreFilterBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for genre_filter_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTBASEBOTTOMSHEET: {
          if ("layout/list_base_bottom_sheet_0".equals(tag)) {
            return new ListBaseBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_base_bottom_sheet is invalid. Received: " + tag);
        }
        // stream_quality_bottom_sheet is the one layout with two accepted tags under the same
        // resource id; the plain layout folder tag builds StreamQualityBottomSheetBindingImpl.
        case  LAYOUT_STREAMQUALITYBOTTOMSHEET: {
          if ("layout/stream_quality_bottom_sheet_0".equals(tag)) {
            return new StreamQualityBottomSheetBindingImpl(component, view);
          }
          // The layout-land tag builds the separate StreamQualityBottomSheetBindingLandImpl. The
          // two tag strings differ, so the order of these two checks does not change the result.
          if ("layout-land/stream_quality_bottom_sheet_0".equals(tag)) {
            return new StreamQualityBottomSheetBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stream_quality_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBTITLEFILTERBOTTOMSHEET: {
          if ("layout/subtitle_filter_bottom_sheet_0".equals(tag)) {
            return new SubtitleFilterBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subtitle_filter_bottom_sheet is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, because every case of the switch returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, which also keeps views[0] below from
    // failing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout this only checks that the first view has a tag, throwing RuntimeException
    // if it does not. In every other case, tagged or not, the method returns null and builds no
    // binding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null maps to 0 without touching the table; the table lookup would give 0 as well, since it
    // holds no null key.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the map, which is turned into 0 here. Both
    // "layout/stream_quality_bottom_sheet_0" and "layout-land/stream_quality_bottom_sheet_0" give
    // the same resource id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any number without an entry. The numbers match BR, so 12 gives
    // "phoneNumber", just as BR.phoneNumber is 12.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized 1 for its single entry, the data binding library's base adapters mapper. A
    // new list and a new mapper instance are created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block fills sKeys the first time the class is used, not when the
   * outer class loads. Capacity 26 covers ids 0 through 25.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "aboutUsViewModel");
      sKeys.put(2, "appVersion");
      sKeys.put(3, "bestSeriesAndMoviesViewModel");
      sKeys.put(4, "contactUsViewModel");
      sKeys.put(5, "genreViewModel");
      sKeys.put(6, "genresFilterViewModel");
      sKeys.put(7, "homeViewModel");
      sKeys.put(8, "invoiceViewModel");
      sKeys.put(9, "listBaseBottomSheetViewModel");
      sKeys.put(10, "loginViewModel");
      sKeys.put(11, "movieViewModel");
      sKeys.put(12, "phoneNumber");
      sKeys.put(13, "plansViewModel");
      sKeys.put(14, "registerViewModel");
      sKeys.put(15, "searchViewModel");
      sKeys.put(16, "seriesEpisodesViewModel");
      sKeys.put(17, "splashViewModel");
      sKeys.put(18, "streamQualityViewModel");
      sKeys.put(19, "subTitleFilterViewModel");
      sKeys.put(20, "surveyDialogViewModel");
      sKeys.put(21, "timerCount");
      sKeys.put(22, "userAccountViewModel");
      sKeys.put(23, "userName");
      sKeys.put(24, "verifyCode");
      sKeys.put(25, "verifyCodeViewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id table, likewise filled on first use. It has 23 entries for
   * 22 layouts, because the stream quality sheet has one tag for layout and another for
   * layout-land.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each key must match, character for character, the literal that getDataBinder compares for
      // that layout; otherwise getLayoutId and getDataBinder disagree about which tags are valid.
      sKeys.put("layout/activity_about_us_0", com.evvotia.android.R.layout.activity_about_us);
      sKeys.put("layout/activity_player_0", com.evvotia.android.R.layout.activity_player);
      sKeys.put("layout/activity_splash_0", com.evvotia.android.R.layout.activity_splash);
      sKeys.put("layout/activity_user_account_0", com.evvotia.android.R.layout.activity_user_account);
      sKeys.put("layout/download_quality_bottom_sheet_0", com.evvotia.android.R.layout.download_quality_bottom_sheet);
      sKeys.put("layout/fragment_best_series_and_movies_base_0", com.evvotia.android.R.layout.fragment_best_series_and_movies_base);
      sKeys.put("layout/fragment_call_us_0", com.evvotia.android.R.layout.fragment_call_us);
      sKeys.put("layout/fragment_dialog_phone_number_0", com.evvotia.android.R.layout.fragment_dialog_phone_number);
      sKeys.put("layout/fragment_dialog_register_0", com.evvotia.android.R.layout.fragment_dialog_register);
      sKeys.put("layout/fragment_dialog_verify_code_0", com.evvotia.android.R.layout.fragment_dialog_verify_code);
      sKeys.put("layout/fragment_genre_0", com.evvotia.android.R.layout.fragment_genre);
      sKeys.put("layout/fragment_home_0", com.evvotia.android.R.layout.fragment_home);
      sKeys.put("layout/fragment_invoice_0", com.evvotia.android.R.layout.fragment_invoice);
      sKeys.put("layout/fragment_movie_0", com.evvotia.android.R.layout.fragment_movie);
      sKeys.put("layout/fragment_plans_0", com.evvotia.android.R.layout.fragment_plans);
      sKeys.put("layout/fragment_search_0", com.evvotia.android.R.layout.fragment_search);
      sKeys.put("layout/fragment_series_episodes_0", com.evvotia.android.R.layout.fragment_series_episodes);
      sKeys.put("layout/fragment_survey_0", com.evvotia.android.R.layout.fragment_survey);
      sKeys.put("layout/genre_filter_bottom_sheet_0", com.evvotia.android.R.layout.genre_filter_bottom_sheet);
      sKeys.put("layout/list_base_bottom_sheet_0", com.evvotia.android.R.layout.list_base_bottom_sheet);
      sKeys.put("layout/stream_quality_bottom_sheet_0", com.evvotia.android.R.layout.stream_quality_bottom_sheet);
      sKeys.put("layout-land/stream_quality_bottom_sheet_0", com.evvotia.android.R.layout.stream_quality_bottom_sheet);
      sKeys.put("layout/subtitle_filter_bottom_sheet_0", com.evvotia.android.R.layout.subtitle_filter_bottom_sheet);
    }
  }
}
