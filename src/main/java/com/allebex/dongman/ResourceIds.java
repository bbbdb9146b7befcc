/*
 * Lookup tables. Each int[] lists one widget's id values, and each int constant named Widget_attr
 * is a position in the int[] named Widget. For every widget here the position constants cover 0 to
 * length minus one exactly once. So array[position] stays in bounds and no two constants share a
 * slot. Nothing in this class reads the values, so any edit to an array must be matched by its
 * position constants.
 */
package com.allebex.dongman;

public final class ResourceIds {
	/**
	 * Eleven positions, 0 to 10, into the eleven-entry AbsListView array; for example
	 * AbsListView[AbsListView_choiceMode] is AbsListView[9], which is 2130772138, since that array
	 * rises by one from 2130772129.
	 */
	public static final int AbsListView_choiceMode = 9;
	public static final int AbsListView_fastScrollAlwaysVisible = 10;
	public static final int AbsListView_fastScrollEnabled = 7;
	public static final int AbsListView_textFilterEnabled = 4;
	public static final int AbsListView_wf_cacheColorHint = 6;
	public static final int AbsListView_wf_drawSelectorOnTop = 1;
	public static final int AbsListView_wf_listSelector = 0;
	public static final int AbsListView_wf_scrollingCache = 3;
	public static final int AbsListView_wf_smoothScrollbar = 8;
	public static final int AbsListView_wf_stackFromBottom = 2;
	public static final int AbsListView_wf_transcriptMode = 5;
	/**
	 * Nine positions, 0 to 8, matching the nine entries of CircleFlowIndicator; activeColor at 0
	 * reads the first entry, 2130771976, and activeRadius at 8 reads the last, 2130771984.
	 */
	public static final int CircleFlowIndicator_activeColor = 0;
	public static final int CircleFlowIndicator_activeRadius = 8;
	public static final int CircleFlowIndicator_activeType = 6;
	public static final int CircleFlowIndicator_centered = 3;
	public static final int CircleFlowIndicator_circleSeparation = 7;
	public static final int CircleFlowIndicator_fadeOut = 4;
	public static final int CircleFlowIndicator_inactiveColor = 1;
	public static final int CircleFlowIndicator_inactiveType = 5;
	public static final int CircleFlowIndicator_radius = 2;
	/**
	 * Ten positions, 0 to 9, for the ten entries of CircularProgressButton; the constants are
	 * listed by name rather than by slot, so roundColor at 0 and cornerRadius at 9 mark the two
	 * ends of the array.
	 */
	public static final int CircularProgressButton_cornerRadius = 9;
	public static final int CircularProgressButton_iconComplete = 4;
	public static final int CircularProgressButton_iconDownload = 3;
	public static final int CircularProgressButton_iconIdle = 2;
	public static final int CircularProgressButton_max = 6;
	public static final int CircularProgressButton_roundColor = 0;
	public static final int CircularProgressButton_roundProgressColor = 1;
	public static final int CircularProgressButton_roundWidth = 5;
	public static final int CircularProgressButton_selector = 8;
	public static final int CircularProgressButton_style = 7;
	/**
	 * Ten positions, 0 to 9, into DKLabelView; dkTextColor at 0 reads 2130771993 and dkIsSetColor
	 * at 9 reads 2130772002, while dkPadding and its four sides take the consecutive slots 3 to 7.
	 */
	public static final int DKLabelView_dkIsSetColor = 9;
	public static final int DKLabelView_dkItemMargin = 2;
	public static final int DKLabelView_dkPadding = 3;
	public static final int DKLabelView_dkPaddingBottom = 7;
	public static final int DKLabelView_dkPaddingLeft = 4;
	public static final int DKLabelView_dkPaddingRight = 5;
	public static final int DKLabelView_dkPaddingTop = 6;
	public static final int DKLabelView_dkRound = 8;
	public static final int DKLabelView_dkTextColor = 0;
	public static final int DKLabelView_dkTextSize = 1;
	/**
	 * Five positions, 0 to 4, for the five-entry ListView array, from dividerHeight at 0 to
	 * overScrollFooter at 4.
	 */
	public static final int ListView_dividerHeight = 0;
	public static final int ListView_footerDividersEnabled = 2;
	public static final int ListView_headerDividersEnabled = 1;
	public static final int ListView_overScrollFooter = 4;
	public static final int ListView_overScrollHeader = 3;
	/**
	 * Five positions, 0 to 4, into Loadable, one per named state; loading at 0 reads 2130771968
	 * and network_err at 4 reads 2130771972.
	 */
	public static final int Loadable_content = 2;
	public static final int Loadable_custom_empty = 3;
	public static final int Loadable_empty = 1;
	public static final int Loadable_loading = 0;
	public static final int Loadable_network_err = 4;
	/**
	 * Four positions, 0 to 3, for MultiColumnListView; the two column-number constants take 0 and
	 * 1 and the two column paddings take 2 and 3.
	 */
	public static final int MultiColumnListView_plaColumnNumber = 0;
	public static final int MultiColumnListView_plaColumnPaddingLeft = 2;
	public static final int MultiColumnListView_plaColumnPaddingRight = 3;
	public static final int MultiColumnListView_plaLandscapeColumnNumber = 1;
	/**
	 * Two positions into the two-entry PullRefreshLayout array, type at 0 and colors at 1, so
	 * PullRefreshLayout[PullRefreshLayout_colors] is 2130771975.
	 */
	public static final int PullRefreshLayout_colors = 1;
	public static final int PullRefreshLayout_type = 0;
	/**
	 * Five positions, 0 to 4, into PullToRefreshView; ptrHeight at 0 reads 2130772047 and
	 * ptrLastUpdateTextSize at 4 reads 2130772051.
	 */
	public static final int PullToRefreshView_ptrArrowMarginRight = 2;
	public static final int PullToRefreshView_ptrHeight = 0;
	public static final int PullToRefreshView_ptrLastUpdateTextSize = 4;
	public static final int PullToRefreshView_ptrSpinnerMarginRight = 1;
	public static final int PullToRefreshView_ptrTextSize = 3;
	/**
	 * Nine positions, 0 to 8, into RoundedImageView; android_scaleType at 0 reads 16843037, the
	 * only entry outside the array's otherwise consecutive run from 2130772033 to 2130772040 in
	 * slots 1 to 8.
	 */
	public static final int RoundedImageView_android_scaleType = 0;
	public static final int RoundedImageView_riv_border_color = 3;
	public static final int RoundedImageView_riv_border_width = 2;
	public static final int RoundedImageView_riv_corner_radius = 1;
	public static final int RoundedImageView_riv_mutate_background = 4;
	public static final int RoundedImageView_riv_oval = 5;
	public static final int RoundedImageView_riv_tile_mode = 6;
	public static final int RoundedImageView_riv_tile_mode_x = 7;
	public static final int RoundedImageView_riv_tile_mode_y = 8;
	/**
	 * Eight positions, 0 to 7, into StaggeredGridView; the four grid paddings take slots 4 to 7 in
	 * left, right, top, bottom order, and item_margin sits just before them at 3.
	 */
	public static final int StaggeredGridView_column_count = 0;
	public static final int StaggeredGridView_column_count_landscape = 2;
	public static final int StaggeredGridView_column_count_portrait = 1;
	public static final int StaggeredGridView_grid_paddingBottom = 7;
	public static final int StaggeredGridView_grid_paddingLeft = 4;
	public static final int StaggeredGridView_grid_paddingRight = 5;
	public static final int StaggeredGridView_grid_paddingTop = 6;
	public static final int StaggeredGridView_item_margin = 3;
	/**
	 * Twenty-three positions, 0 to 22, into StickyListHeadersListView; the android_ constants fill
	 * slots 0 to 20, and hasStickyHeaders at 21 and isDrawingListUnderStickyHeader at 22 read the
	 * last two entries, 2130772003 and 2130772004.
	 */
	public static final int StickyListHeadersListView_android_cacheColorHint = 13;
	public static final int StickyListHeadersListView_android_choiceMode = 16;
	public static final int StickyListHeadersListView_android_clipToPadding = 8;
	public static final int StickyListHeadersListView_android_divider = 14;
	public static final int StickyListHeadersListView_android_dividerHeight = 15;
	public static final int StickyListHeadersListView_android_drawSelectorOnTop = 10;
	public static final int StickyListHeadersListView_android_fadingEdgeLength = 7;
	public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 19;
	public static final int StickyListHeadersListView_android_fastScrollEnabled = 17;
	public static final int StickyListHeadersListView_android_listSelector = 9;
	public static final int StickyListHeadersListView_android_overScrollMode = 18;
	public static final int StickyListHeadersListView_android_padding = 1;
	public static final int StickyListHeadersListView_android_paddingBottom = 5;
	public static final int StickyListHeadersListView_android_paddingLeft = 2;
	public static final int StickyListHeadersListView_android_paddingRight = 4;
	public static final int StickyListHeadersListView_android_paddingTop = 3;
	public static final int StickyListHeadersListView_android_requiresFadingEdge = 20;
	public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
	public static final int StickyListHeadersListView_android_scrollbars = 6;
	public static final int StickyListHeadersListView_android_scrollingCache = 11;
	public static final int StickyListHeadersListView_android_transcriptMode = 12;
	public static final int StickyListHeadersListView_hasStickyHeaders = 21;
	public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 22;
	/**
	 * Nine positions, 0 to 8, into TwoWayAbsListView; the two scroll-direction constants take the
	 * last slots, 7 for portrait and 8 for landscape.
	 */
	public static final int TwoWayAbsListView_cacheColorHint = 5;
	public static final int TwoWayAbsListView_drawSelectorOnTop = 1;
	public static final int TwoWayAbsListView_listSelector = 0;
	public static final int TwoWayAbsListView_scrollDirectionLandscape = 8;
	public static final int TwoWayAbsListView_scrollDirectionPortrait = 7;
	public static final int TwoWayAbsListView_scrollingCache = 3;
	public static final int TwoWayAbsListView_smoothScrollbar = 6;
	public static final int TwoWayAbsListView_stackFromBottom = 2;
	public static final int TwoWayAbsListView_transcriptMode = 4;
	/**
	 * Eight positions, 0 to 7, into TwoWayGridView; gravity at 0 reads 2130772015, while slots 1
	 * to 7 hold the consecutive run 2130772026 to 2130772032.
	 */
	public static final int TwoWayGridView_columnWidth = 4;
	public static final int TwoWayGridView_gravity = 0;
	public static final int TwoWayGridView_horizontalSpacing = 1;
	public static final int TwoWayGridView_numColumns = 6;
	public static final int TwoWayGridView_numRows = 7;
	public static final int TwoWayGridView_rowHeight = 5;
	public static final int TwoWayGridView_stretchMode = 3;
	public static final int TwoWayGridView_verticalSpacing = 2;
	/**
	 * The only slot of the one-entry ViewFlow array, so ViewFlow[ViewFlow_sidebuffer] is
	 * 2130771973.
	 */
	public static final int ViewFlow_sidebuffer = 0;
	/**
	 * Ten positions, 0 to 9, into ViewGroup, from animateLayoutChanges at 0 to splitMotionEvents
	 * at 9.
	 */
	public static final int ViewGroup_addStatesFromChildren = 7;
	public static final int ViewGroup_alwaysDrawnWithCache = 6;
	public static final int ViewGroup_animateLayoutChanges = 0;
	public static final int ViewGroup_animationCache = 4;
	public static final int ViewGroup_clipChildren = 1;
	public static final int ViewGroup_clipToPadding = 2;
	public static final int ViewGroup_descendantFocusability = 8;
	public static final int ViewGroup_layoutAnimation = 3;
	public static final int ViewGroup_persistentDrawingCache = 5;
	public static final int ViewGroup_splitMotionEvents = 9;
	/**
	 * Sixty-seven positions, 0 to 66, into the 67-entry View array, each slot named once; because
	 * that array rises by one from 2130772052, View[View_alpha] is View[50], which is 2130772102.
	 */
	public static final int View_accessibilityFocusable = 66;
	public static final int View_alpha = 50;
	public static final int View_clickable = 36;
	public static final int View_contentDescription = 47;
	public static final int View_drawingCacheQuality = 40;
	public static final int View_duplicateParentState = 42;
	public static final int View_fadeScrollbars = 18;
	public static final int View_fadingEdge = 28;
	public static final int View_fadingEdgeLength = 30;
	public static final int View_filterTouchesWhenObscured = 39;
	public static final int View_fitsSystemWindows = 14;
	public static final int View_focusable = 11;
	public static final int View_focusableInTouchMode = 12;
	public static final int View_hapticFeedbackEnabled = 46;
	public static final int View_id = 0;
	public static final int View_importantForAccessibility = 65;
	public static final int View_isScrollContainer = 17;
	public static final int View_keepScreenOn = 41;
	public static final int View_layerType = 61;
	public static final int View_layoutDirection = 62;
	public static final int View_longClickable = 37;
	public static final int View_minHeight = 43;
	public static final int View_minWidth = 44;
	public static final int View_nextFocusDown = 34;
	public static final int View_nextFocusForward = 35;
	public static final int View_nextFocusLeft = 31;
	public static final int View_nextFocusRight = 32;
	public static final int View_nextFocusUp = 33;
	public static final int View_onClick = 48;
	public static final int View_overScrollMode = 49;
	public static final int View_padding = 4;
	public static final int View_paddingBottom = 8;
	public static final int View_paddingEnd = 10;
	public static final int View_paddingLeft = 5;
	public static final int View_paddingRight = 7;
	public static final int View_paddingStart = 9;
	public static final int View_paddingTop = 6;
	public static final int View_requiresFadingEdge = 29;
	public static final int View_rotation = 55;
	public static final int View_rotationX = 56;
	public static final int View_rotationY = 57;
	public static final int View_saveEnabled = 38;
	public static final int View_scaleX = 58;
	public static final int View_scaleY = 59;
	public static final int View_scrollX = 2;
	public static final int View_scrollY = 3;
	public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
	public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
	public static final int View_scrollbarDefaultDelayBeforeFade = 20;
	public static final int View_scrollbarFadeDuration = 19;
	public static final int View_scrollbarSize = 21;
	public static final int View_scrollbarStyle = 16;
	public static final int View_scrollbarThumbHorizontal = 22;
	public static final int View_scrollbarThumbVertical = 23;
	public static final int View_scrollbarTrackHorizontal = 24;
	public static final int View_scrollbarTrackVertical = 25;
	public static final int View_scrollbars = 15;
	public static final int View_soundEffectsEnabled = 45;
	public static final int View_tag = 1;
	public static final int View_textAlignment = 64;
	public static final int View_textDirection = 63;
	public static final int View_transformPivotX = 53;
	public static final int View_transformPivotY = 54;
	public static final int View_translationX = 51;
	public static final int View_translationY = 52;
	public static final int View_verticalScrollbarPosition = 60;
	public static final int View_visibility = 13;
	/**
	 * Eleven values rising by one from 2130772129 to 2130772139, read through the AbsListView_
	 * positions above.
	 */
	public static final int[] AbsListView = { 2130772129, 2130772130, 2130772131, 2130772132, 2130772133, 2130772134,
			2130772135, 2130772136, 2130772137, 2130772138, 2130772139 };
	/**
	 * Nine consecutive values, 2130771976 to 2130771984, read through the CircleFlowIndicator_
	 * positions.
	 */
	public static final int[] CircleFlowIndicator = { 2130771976, 2130771977, 2130771978, 2130771979, 2130771980,
			2130771981, 2130771982, 2130771983, 2130771984 };
	/**
	 * Ten consecutive values, 2130772005 to 2130772014, read through the CircularProgressButton_
	 * positions.
	 */
	public static final int[] CircularProgressButton = { 2130772005, 2130772006, 2130772007, 2130772008, 2130772009,
			2130772010, 2130772011, 2130772012, 2130772013, 2130772014 };
	/**
	 * Ten consecutive values, 2130771993 to 2130772002, read through the DKLabelView_ positions.
	 */
	public static final int[] DKLabelView = { 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998,
			2130771999, 2130772000, 2130772001, 2130772002 };
	/**
	 * Five values, 2130772140 to 2130772144, which carry on directly after the last AbsListView
	 * entry.
	 */
	public static final int[] ListView = { 2130772140, 2130772141, 2130772142, 2130772143, 2130772144 };
	/**
	 * Five consecutive values, 2130771968 to 2130771972, one for each Loadable_ position.
	 */
	public static final int[] Loadable = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972 };
	/**
	 * Four consecutive values, 2130772043 to 2130772046.
	 */
	public static final int[] MultiColumnListView = { 2130772043, 2130772044, 2130772045, 2130772046 };
	/**
	 * Two consecutive values, 2130771974 and 2130771975.
	 */
	public static final int[] PullRefreshLayout = { 2130771974, 2130771975 };
	/**
	 * Five consecutive values, 2130772047 to 2130772051.
	 */
	public static final int[] PullToRefreshView = { 2130772047, 2130772048, 2130772049, 2130772050, 2130772051 };
	/**
	 * The entries are in ascending order; inserting or reordering one would shift every
	 * RoundedImageView_ position after it, so entries and positions must be edited together.
	 */
	public static final int[] RoundedImageView = { 16843037, 2130772033, 2130772034, 2130772035, 2130772036,
			2130772037, 2130772038, 2130772039, 2130772040 };
	/**
	 * Eight consecutive values, 2130771985 to 2130771992, read through the StaggeredGridView_
	 * positions.
	 */
	public static final int[] StaggeredGridView = { 2130771985, 2130771986, 2130771987, 2130771988, 2130771989,
			2130771990, 2130771991, 2130771992 };
	/**
	 * Twenty-three ascending entries: the first 21 lie between 16842879 and 16843685 and are read
	 * through the android_ positions, and the last two are read through the sticky-header
	 * positions.
	 */
	public static final int[] StickyListHeadersListView = { 16842879, 16842965, 16842966, 16842967, 16842968,
			16842969, 16842974, 16842976, 16842987, 16843003, 16843004, 16843006, 16843008, 16843009, 16843049,
			16843050, 16843051, 16843302, 16843457, 16843573, 16843685, 2130772003, 2130772004 };
	/**
	 * Nine consecutive values, 2130772017 to 2130772025, read through the TwoWayAbsListView_
	 * positions.
	 */
	public static final int[] TwoWayAbsListView = { 2130772017, 2130772018, 2130772019, 2130772020, 2130772021,
			2130772022, 2130772023, 2130772024, 2130772025 };
	/**
	 * Eight entries whose first value stands apart from the run that follows it;
	 * TwoWayGridView_gravity is the only position that reads it.
	 */
	public static final int[] TwoWayGridView = { 2130772015, 2130772026, 2130772027, 2130772028, 2130772029,
			2130772030, 2130772031, 2130772032 };
	/**
	 * Sixty-seven consecutive values from 2130772052 to 2130772118; the length must stay 67 for
	 * View_accessibilityFocusable at 66 to stay in bounds.
	 */
	public static final int[] View = { 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057,
			2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066,
			2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075,
			2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084,
			2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093,
			2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102,
			2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111,
			2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118 };
	/**
	 * A single value, reached only through ViewFlow_sidebuffer.
	 */
	public static final int[] ViewFlow = { 2130771973 };
	/**
	 * Ten consecutive values, 2130772119 to 2130772128, which sit between the last View entry and
	 * the first AbsListView entry.
	 */
	public static final int[] ViewGroup = { 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124,
			2130772125, 2130772126, 2130772127, 2130772128 };
}
