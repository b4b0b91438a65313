/*
 * Holds integer ids for bindable names, one public constant per name, numbered 0 through 25.
 * DataBinderMapperImpl's InnerBrLookup maps each of these same numbers back to the identical name
 * string. Renumbering, renaming or adding a constant here therefore needs the matching entry
 * there, or convertBrIdToString returns the wrong name or null.
 */
package com.evvotia.android;

public class BR {
  /**
   * Id 0 is the data binding library's code for all properties at once, used when a whole
   * observable object reports a change.
   */
  public static final int _all = 0;

  public static final int aboutUsViewModel = 1;

  public static final int appVersion = 2;

  public static final int bestSeriesAndMoviesViewModel = 3;

  public static final int contactUsViewModel = 4;

  public static final int genreViewModel = 5;

  public static final int genresFilterViewModel = 6;

  public static final int homeViewModel = 7;

  public static final int invoiceViewModel = 8;

  public static final int listBaseBottomSheetViewModel = 9;

  public static final int loginViewModel = 10;

  public static final int movieViewModel = 11;

  public static final int phoneNumber = 12;

  public static final int plansViewModel = 13;

  public static final int registerViewModel = 14;

  public static final int searchViewModel = 15;

  public static final int seriesEpisodesViewModel = 16;

  public static final int splashViewModel = 17;

  public static final int streamQualityViewModel = 18;

  public static final int subTitleFilterViewModel = 19;

  public static final int surveyDialogViewModel = 20;

  public static final int timerCount = 21;

  public static final int userAccountViewModel = 22;

  public static final int userName = 23;

  public static final int verifyCode = 24;

  public static final int verifyCodeViewModel = 25;
}
