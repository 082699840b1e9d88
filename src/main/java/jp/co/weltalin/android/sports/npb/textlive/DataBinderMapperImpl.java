/*
 * Maps inflated Android layouts to their data-binding objects and supplies the name tables the
 * data-binding runtime asks for. A layout resource id is first turned into a small local id
 * through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's string tag and
 * builds the binding class chosen for that local id, splitting the work between two switches in
 * blocks of fifty ids. Most cases pass the view straight to a binding constructor; the rest locate
 * child views through BaseDataBinding.mapBindings, wire them into the binding, set its flag field
 * and request a full rebind. getLayoutId goes the other way, from tag text to layout id, and
 * convertBrIdToString turns a variable id into its name. All tables are static and filled once
 * during class initialisation, so every instance reads the same data.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.ads.YJIIconOverlayView;

import app.databinding.ActionBarTitleBindingImpl;
import app.databinding.AdFrameBinding;
import app.databinding.AdIconOverlayBinding;
import app.databinding.AdIconOverlayBindingImpl;
import app.databinding.AdNativeViewInnerBinding;
import app.databinding.AdOverlayBinding;
import app.databinding.ArticleBinding;
import app.databinding.BattingResultBinding;
import app.databinding.BsoRunnerBindingImpl;
import app.databinding.CalendarBindingImpl;
import app.databinding.GridBinding;
import app.databinding.CoachButtonBinding;
import app.databinding.CoachItemBinding;
import app.databinding.ConstraintFragmentBinding;
import app.databinding.ActivityMenuBinding;
import app.databinding.ConstraintLayoutBinding;
import app.databinding.ContainerBinding;
import app.databinding.ContentItemBinding;
import app.databinding.DataContentBinding;
import app.databinding.RootLinearBindingImpl;
import app.databinding.FragmentContainerBinding;
import app.databinding.ActivitySettingBinding;
import app.databinding.FrameBinding;
import app.databinding.FrameLinearBinding;
import app.databinding.ActivityVideoPlayerBindingImpl;
import app.databinding.GameInfoTextContentBinding;
import app.databinding.GameInfoItemBinding;
import app.databinding.GameInfoBroadcastBinding;
import app.databinding.GameInfoTeamBinding;
import app.databinding.GameInfoTextBinding;
import app.databinding.GameLiveBindingImpl;
import app.databinding.FragmentGameLiveReplayBindingImpl;
import app.databinding.FragmentGameTextBindingImpl;
import app.databinding.FragmentGameLiveBindingImpl;
import app.databinding.HamburgerItemBinding;
import app.databinding.HamburgerMenuBinding;
import app.databinding.HamburgerMenuItemBinding;
import app.databinding.IconOverlayBaseBinding;
import app.databinding.AdNativeInfeedNmBindingImpl;
import app.databinding.AdNativeTextNmBinding;
import app.databinding.AdNativeInfeedBinding;
import app.databinding.ImageAdBinding;
import app.databinding.ImageTextBinding;
import app.databinding.GameListLeagueBindingImpl;
import app.databinding.GameListNogameHsbLocalAtbatBinding;
import app.databinding.InningSummaryBinding;
import app.databinding.LatestInformationBinding;
import app.databinding.LinearContainerBinding;
import app.databinding.GameLiveDataContentPitcherType2Binding;
import app.databinding.LinearPairBinding;
import app.databinding.ListItemBinding;
import app.databinding.GameDetailBindingImpl;
import app.databinding.GameLivePositionContentBindingImpl;
import app.databinding.GameLiveDataContentPitcherItemType1BindingImpl;
import app.databinding.LiveInfoBindingImpl;
import app.databinding.LiveScoreBinding;
import app.databinding.LiveStatsBinding;
import app.databinding.LiveTextBinding;
import app.databinding.MatchInfoBinding;
import app.databinding.MenuLinkBindingImpl;
import app.databinding.NativeAdBinding;
import app.databinding.NativeAdListBinding;
import app.databinding.SingleTextImplBinding;
import app.databinding.BaseDataBinding;
import app.databinding.PitchingDeliveryItemBinding;
import app.databinding.GameLiveDataContentPitcherType3Binding;
import app.databinding.PlayByPlayBinding;
import app.databinding.PlayerBindingImpl;
import app.databinding.PlayerNameBinding;
import app.databinding.ProgressBarFrameBinding;
import app.databinding.PushSettingBinding;
import app.databinding.RunnerItemBinding;
import app.databinding.ScheduleBinding;
import app.databinding.ScheduleItemBindingImpl;
import app.databinding.ScoreBoardBindingImpl;
import app.databinding.ScoreDetailBinding;
import app.databinding.ScoreInfoBindingImpl;
import app.databinding.SettingBindingImpl;
import app.databinding.SimpleLayoutBinding;
import app.databinding.SimpleLayoutBindingImpl;
import app.databinding.SingleLinearBinding;
import app.databinding.GameListNoteBinding;
import app.databinding.SlideMenuItemBindingImpl;
import app.databinding.SingleTextViewBinding;
import app.databinding.SwipeListBinding;
import app.databinding.TeamBinding;
import app.databinding.TeamScoreBindingImpl;
import app.databinding.WebAdBindingImpl;
import app.databinding.TextLiveItemBinding;
import app.databinding.TextOnlyBinding;
import app.databinding.TextTagBinding;
import app.databinding.TitleItemBindingImpl;
import app.databinding.TitleSubtitleBinding;
import app.databinding.TwoViewBinding;
import app.databinding.VideoPlayerBinding;

/**
 * Answers the data-binding runtime for this package's layouts. For a layout id it does not know,
 * getDataBinder returns null and getLayoutId returns 0, which leaves the layout to any other
 * mapper the runtime holds, such as the one added in collectDependencies. A known layout whose tag
 * is missing or wrong throws instead, so that error surfaces here rather than being passed on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids run from 1 to 91 without gaps. 0 is not used as a local id and must stay that way:
     * SparseIntArray.get returns 0 for a key it lacks, and getDataBinder treats any value not
     * above 0 as an unknown layout, so a constant set to 0 could not be told apart from a missing
     * entry.
     */
    private static final int LAYOUT_ACTIVITYCALENDAR = 1;
    private static final int LAYOUT_ACTIVITYGAMEDETAIL = 2;
    private static final int LAYOUT_ACTIVITYGAMELIVEREPLAY = 3;
    private static final int LAYOUT_ACTIVITYGAMESTATSWEBVIEW = 4;
    private static final int LAYOUT_ACTIVITYHSBFAVORITESETTING = 5;
    private static final int LAYOUT_ACTIVITYHSBLOCALGAMELIST = 6;
    private static final int LAYOUT_ACTIVITYMENU = 7;
    private static final int LAYOUT_ACTIVITYSETTING = 8;
    private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 9;
    private static final int LAYOUT_ADNATIVEIMAGE = 10;
    private static final int LAYOUT_ADNATIVEIMAGENM = 11;
    private static final int LAYOUT_ADNATIVEINFEED = 12;
    private static final int LAYOUT_ADNATIVEINFEEDNM = 13;
    private static final int LAYOUT_ADNATIVETEXT = 14;
    private static final int LAYOUT_ADNATIVETEXTNM = 15;
    private static final int LAYOUT_ADNATIVEVIEW = 16;
    private static final int LAYOUT_FRAGMENTCALENDARGRID2 = 17;
    private static final int LAYOUT_FRAGMENTFAVORITESETTING = 18;
    private static final int LAYOUT_FRAGMENTGAMELIVE = 19;
    private static final int LAYOUT_FRAGMENTGAMELIVECOACH = 20;
    private static final int LAYOUT_FRAGMENTGAMELIVEREPLAY = 21;
    private static final int LAYOUT_FRAGMENTGAMETEXT = 22;
    private static final int LAYOUT_FRAGMENTHAMBURGERMENU = 23;
    private static final int LAYOUT_FRAGMENTHSBLOCALGAMELIST = 24;
    private static final int LAYOUT_FRAGMENTHSBLOCALSCHEDULE = 25;
    private static final int LAYOUT_FRAGMENTNPBFAVORITESETTING = 26;
    private static final int LAYOUT_FRAGMENTPUSHSETTING = 27;
    private static final int LAYOUT_FRAGMENTTOPSCHEDULE = 28;
    private static final int LAYOUT_GAMEBSORUNNER = 29;
    private static final int LAYOUT_GAMEDETAILSCOREBOARD = 30;
    private static final int LAYOUT_GAMEDETAILSCOREBOARDINNINGSCORELIST = 31;
    private static final int LAYOUT_GAMEDETAILTITLEBAR = 32;
    private static final int LAYOUT_GAMEINFOBATTERY = 33;
    private static final int LAYOUT_GAMEINFOBROADCAST = 34;
    private static final int LAYOUT_GAMEINFOCATALOGLINK = 35;
    private static final int LAYOUT_GAMEINFOHOMERUN = 36;
    private static final int LAYOUT_GAMEINFOTEXTCONTENT = 37;
    private static final int LAYOUT_GAMEINFOVIDEO = 38;
    private static final int LAYOUT_GAMEINFOVIDEOITEM = 39;
    private static final int LAYOUT_GAMELISTFAVORITEPREFECTURE = 40;
    private static final int LAYOUT_GAMELISTLEAGUE = 41;
    private static final int LAYOUT_GAMELISTLINK = 42;
    private static final int LAYOUT_GAMELISTMATCH = 43;
    private static final int LAYOUT_GAMELISTNOGAME = 44;
    private static final int LAYOUT_GAMELISTNOGAMEHSBLOCALATBAT = 45;
    private static final int LAYOUT_GAMELISTNOTE = 46;
    private static final int LAYOUT_GAMELISTPREFECTURE = 47;
    private static final int LAYOUT_GAMELISTSPORTSNAVIAPPPROMOMODULE = 48;
    private static final int LAYOUT_GAMELIVEDATACONTENT = 49;
    /**
     * 50 is the last id of group 0, because (50 - 1) / 50 = 0. This layout is therefore built in
     * getFirstGroupDataBinder, even though its sibling variants below are not.
     */
    private static final int LAYOUT_GAMELIVEDATACONTENTBATTERITEMTYPE1 = 50;
    /**
     * 51 opens group 1, since (51 - 1) / 50 = 1. From here up to 91, each layout is built by the
     * switch inside getDataBinder. Renumbering these constants moves layouts between the two
     * switches, so each case must follow its constant into the matching method.
     */
    private static final int LAYOUT_GAMELIVEDATACONTENTBATTERITEMTYPE2 = 51;
    private static final int LAYOUT_GAMELIVEDATACONTENTBATTERITEMTYPE3 = 52;
    private static final int LAYOUT_GAMELIVEDATACONTENTBATTERITEMTYPE4 = 53;
    private static final int LAYOUT_GAMELIVEDATACONTENTBATTERTYPE1 = 54;
    private static final int LAYOUT_GAMELIVEDATACONTENTBATTERTYPE2 = 55;
    private static final int LAYOUT_GAMELIVEDATACONTENTBATTERTYPE3 = 56;
    private static final int LAYOUT_GAMELIVEDATACONTENTBATTERTYPE4 = 57;
    private static final int LAYOUT_GAMELIVEDATACONTENTPITCHERITEMTYPE1 = 58;
    private static final int LAYOUT_GAMELIVEDATACONTENTPITCHERITEMTYPE2 = 59;
    private static final int LAYOUT_GAMELIVEDATACONTENTPITCHERITEMTYPE3 = 60;
    private static final int LAYOUT_GAMELIVEDATACONTENTPITCHERITEMTYPE4 = 61;
    private static final int LAYOUT_GAMELIVEDATACONTENTPITCHERTYPE1 = 62;
    private static final int LAYOUT_GAMELIVEDATACONTENTPITCHERTYPE2 = 63;
    private static final int LAYOUT_GAMELIVEDATACONTENTPITCHERTYPE3 = 64;
    private static final int LAYOUT_GAMELIVEDATACONTENTPITCHERTYPE4 = 65;
    private static final int LAYOUT_GAMELIVELATESTINFORMATION = 66;
    private static final int LAYOUT_GAMELIVEPITCHCONTENT = 67;
    private static final int LAYOUT_GAMELIVEPITCHCONTENTBALLTEXTVIEW = 68;
    private static final int LAYOUT_GAMELIVEPITCHEDDATABALL = 69;
    private static final int LAYOUT_GAMELIVEPITCHINGDELIVERHISTORY = 70;
    private static final int LAYOUT_GAMELIVEPLAYER = 71;
    private static final int LAYOUT_GAMELIVEPLAYERSTATSBATTER = 72;
    private static final int LAYOUT_GAMELIVEPLAYERSTATSBATTERRESULT = 73;
    private static final int LAYOUT_GAMELIVEPLAYERSTATSPITCHER = 74;
    private static final int LAYOUT_GAMELIVEPOSITIONCONTENT = 75;
    private static final int LAYOUT_GAMELIVEREPLAYCOACHMARK = 76;
    private static final int LAYOUT_GAMELIVERUNNERCONTENT = 77;
    private static final int LAYOUT_GAMELIVESELECTCONTENTS = 78;
    private static final int LAYOUT_GAMEVSTEAMNAME = 79;
    private static final int LAYOUT_HAMBURGERMENU = 80;
    private static final int LAYOUT_HAMBURGERSETTINGMENUITEM = 81;
    private static final int LAYOUT_INCLUDEHOMERUNTEXTVIEW = 82;
    private static final int LAYOUT_ITEMGENREMENU = 83;
    private static final int LAYOUT_ITEMGENREMENUCURRENT = 84;
    private static final int LAYOUT_ITEMGENREMENUDISABLE = 85;
    private static final int LAYOUT_ITEMHAMBURGEREXPANDMENU = 86;
    private static final int LAYOUT_LAYOUTARTICLEITEMNORMAL = 87;
    private static final int LAYOUT_LAYOUTHAMBURGEREXPANDMENU = 88;
    private static final int LAYOUT_PROGRESSBAR = 89;
    private static final int LAYOUT_SLIDEMENUITEM = 90;
    /**
     * The top id, 91, still gives (91 - 1) / 50 = 1. Ids up to 100 would stay in group 1. 101
     * would give group 2, for which getDataBinder has no branch, so a layout given that id would
     * get null from this mapper without any error.
     */
    private static final int LAYOUT_VIDEOPLAYER = 91;

    /**
     * The initial capacity of 91 equals the number of layouts put below; only the alias entries make it
     * grow during class initialisation. The keys are R.layout values and the values are the local
     * LAYOUT_ ids.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(91);

    static {
        // Every LAYOUT_ constant must appear here once under its layout id. A constant left out of this block
        // can never be reached, because the lookup yields 0 for its layout and getDataBinder then
        // returns null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calendar, LAYOUT_ACTIVITYCALENDAR);
        // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of
        // these put calls does not affect lookups. A key put twice keeps the later value, so each
        // R.layout id resolves to exactly one local id.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail, LAYOUT_ACTIVITYGAMEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_live_replay, LAYOUT_ACTIVITYGAMELIVEREPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_stats_web_view, LAYOUT_ACTIVITYGAMESTATSWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hsb_favorite_setting, LAYOUT_ACTIVITYHSBFAVORITESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hsb_local_game_list, LAYOUT_ACTIVITYHSBLOCALGAMELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu, LAYOUT_ACTIVITYMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_native_image, LAYOUT_ADNATIVEIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_native_image_nm, LAYOUT_ADNATIVEIMAGENM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_native_infeed, LAYOUT_ADNATIVEINFEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_native_infeed_nm, LAYOUT_ADNATIVEINFEEDNM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_native_text, LAYOUT_ADNATIVETEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_native_text_nm, LAYOUT_ADNATIVETEXTNM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_native_view, LAYOUT_ADNATIVEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_grid2, LAYOUT_FRAGMENTCALENDARGRID2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_setting, LAYOUT_FRAGMENTFAVORITESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_live, LAYOUT_FRAGMENTGAMELIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_live_coach, LAYOUT_FRAGMENTGAMELIVECOACH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_live_replay, LAYOUT_FRAGMENTGAMELIVEREPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_text, LAYOUT_FRAGMENTGAMETEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hamburger_menu, LAYOUT_FRAGMENTHAMBURGERMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hsb_local_game_list, LAYOUT_FRAGMENTHSBLOCALGAMELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hsb_local_schedule, LAYOUT_FRAGMENTHSBLOCALSCHEDULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_npb_favorite_setting, LAYOUT_FRAGMENTNPBFAVORITESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_setting, LAYOUT_FRAGMENTPUSHSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_schedule, LAYOUT_FRAGMENTTOPSCHEDULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_bso_runner, LAYOUT_GAMEBSORUNNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_detail_score_board, LAYOUT_GAMEDETAILSCOREBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_detail_score_board_inning_score_list, LAYOUT_GAMEDETAILSCOREBOARDINNINGSCORELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_detail_title_bar, LAYOUT_GAMEDETAILTITLEBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_info_battery, LAYOUT_GAMEINFOBATTERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_info_broadcast, LAYOUT_GAMEINFOBROADCAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_info_catalog_link, LAYOUT_GAMEINFOCATALOGLINK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_info_homerun, LAYOUT_GAMEINFOHOMERUN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_info_text_content, LAYOUT_GAMEINFOTEXTCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_info_video, LAYOUT_GAMEINFOVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_info_video_item, LAYOUT_GAMEINFOVIDEOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_list_favorite_prefecture, LAYOUT_GAMELISTFAVORITEPREFECTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_list_league, LAYOUT_GAMELISTLEAGUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_list_link, LAYOUT_GAMELISTLINK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_list_match, LAYOUT_GAMELISTMATCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_list_nogame, LAYOUT_GAMELISTNOGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_list_nogame_hsb_local_atbat, LAYOUT_GAMELISTNOGAMEHSBLOCALATBAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_list_note, LAYOUT_GAMELISTNOTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_list_prefecture, LAYOUT_GAMELISTPREFECTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_list_sportsnavi_app_promo_module, LAYOUT_GAMELISTSPORTSNAVIAPPPROMOMODULE);
        // The sixteen batter and pitcher variants that follow take ids 50 to 65. Only
        // batter_item_type_1 (50) falls in group 0; 51 to 65 fall in group 1. The variants are
        // therefore split between getFirstGroupDataBinder and getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content, LAYOUT_GAMELIVEDATACONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_batter_item_type_1, LAYOUT_GAMELIVEDATACONTENTBATTERITEMTYPE1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_batter_item_type_2, LAYOUT_GAMELIVEDATACONTENTBATTERITEMTYPE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_batter_item_type_3, LAYOUT_GAMELIVEDATACONTENTBATTERITEMTYPE3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_batter_item_type_4, LAYOUT_GAMELIVEDATACONTENTBATTERITEMTYPE4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_batter_type_1, LAYOUT_GAMELIVEDATACONTENTBATTERTYPE1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_batter_type_2, LAYOUT_GAMELIVEDATACONTENTBATTERTYPE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_batter_type_3, LAYOUT_GAMELIVEDATACONTENTBATTERTYPE3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_batter_type_4, LAYOUT_GAMELIVEDATACONTENTBATTERTYPE4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_pitcher_item_type_1, LAYOUT_GAMELIVEDATACONTENTPITCHERITEMTYPE1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_pitcher_item_type_2, LAYOUT_GAMELIVEDATACONTENTPITCHERITEMTYPE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_pitcher_item_type_3, LAYOUT_GAMELIVEDATACONTENTPITCHERITEMTYPE3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_pitcher_item_type_4, LAYOUT_GAMELIVEDATACONTENTPITCHERITEMTYPE4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_pitcher_type_1, LAYOUT_GAMELIVEDATACONTENTPITCHERTYPE1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_pitcher_type_2, LAYOUT_GAMELIVEDATACONTENTPITCHERTYPE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_pitcher_type_3, LAYOUT_GAMELIVEDATACONTENTPITCHERTYPE3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_data_content_pitcher_type_4, LAYOUT_GAMELIVEDATACONTENTPITCHERTYPE4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_latest_information, LAYOUT_GAMELIVELATESTINFORMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_pitch_content, LAYOUT_GAMELIVEPITCHCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_pitch_content_ball_text_view, LAYOUT_GAMELIVEPITCHCONTENTBALLTEXTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_pitched_data_ball, LAYOUT_GAMELIVEPITCHEDDATABALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_pitching_deliver_history, LAYOUT_GAMELIVEPITCHINGDELIVERHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_player, LAYOUT_GAMELIVEPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_player_stats_batter, LAYOUT_GAMELIVEPLAYERSTATSBATTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_player_stats_batter_result, LAYOUT_GAMELIVEPLAYERSTATSBATTERRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_player_stats_pitcher, LAYOUT_GAMELIVEPLAYERSTATSPITCHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_position_content, LAYOUT_GAMELIVEPOSITIONCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_replay_coach_mark, LAYOUT_GAMELIVEREPLAYCOACHMARK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_runner_content, LAYOUT_GAMELIVERUNNERCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live_select_contents, LAYOUT_GAMELIVESELECTCONTENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_vs_team_name, LAYOUT_GAMEVSTEAMNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hamburger_menu, LAYOUT_HAMBURGERMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hamburger_setting_menu_item, LAYOUT_HAMBURGERSETTINGMENUITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_homerun_text_view, LAYOUT_INCLUDEHOMERUNTEXTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_genre_menu, LAYOUT_ITEMGENREMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_genre_menu_current, LAYOUT_ITEMGENREMENUCURRENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_genre_menu_disable, LAYOUT_ITEMGENREMENUDISABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hamburger_expand_menu, LAYOUT_ITEMHAMBURGEREXPANDMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_article_item_normal, LAYOUT_LAYOUTARTICLEITEMNORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hamburger_expand_menu, LAYOUT_LAYOUTHAMBURGEREXPANDMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_bar, LAYOUT_PROGRESSBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slide_menu_item, LAYOUT_SLIDEMENUITEM);
        // With this entry the array holds 91 keys, the capacity it was created with.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_player, LAYOUT_VIDEOPLAYER);
        // Layout aliases (res/values/layout_aliases.xml) have ids of their own; the code inflates some
        // layouts under these names, so they map to the same local ids as the layouts they stand for.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment, LAYOUT_FRAGMENTTOPSCHEDULE);
        // An alias reuses the target's local id, so it passes through the target's case and tag
        // check. Example: a view looked up as R.layout.include resolves to 16 and must carry the
        // tag layout/ad_native_view_0, or getDataBinder throws IllegalArgumentException.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include, LAYOUT_ADNATIVEVIEW);
        // R.layout.game_live resolves to 2 and is built as GameLiveBindingImpl. The tag must read
        // layout/activity_game_detail_0, not a form based on game_live.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_live, LAYOUT_ACTIVITYGAMEDETAIL);
        // R.layout.web_ad resolves to 4, the local id of activity_game_stats_web_view, and yields
        // WebAdBindingImpl under that layout's tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_ad, LAYOUT_ACTIVITYGAMESTATSWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting, LAYOUT_FRAGMENTFAVORITESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_push_setting, LAYOUT_FRAGMENTPUSHSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.score_board, LAYOUT_GAMEDETAILSCOREBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.score_item, LAYOUT_GAMEDETAILTITLEBAR);
        // R.layout.two_row resolves to 49 and is built as TitleSubtitleBinding in group 0, because
        // (49 - 1) / 50 = 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_row, LAYOUT_GAMELIVEDATACONTENT);
        // R.layout.image_layout resolves to 67, and (67 - 1) / 50 = 1. Unlike every other alias
        // here, it is therefore handled by the group 1 switch in getDataBinder, where it yields
        // ImageAdBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_layout, LAYOUT_GAMELIVEPITCHCONTENT);
        // This is the eleventh alias. Together with the 91 layout entries, the table ends with 102
        // keys, more than the initial capacity of 91.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_detail, LAYOUT_ACTIVITYGAMELIVEREPLAY);
    }

    /**
     * Builds the binding for a single root view in four steps: layout id to local id, tag check,
     * group choice, then one case per local id. It returns null for layouts this mapper does not
     * know. It throws for a known layout whose tag is absent or does not match.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for any id not put in the static block, including layouts
        // that belong to other mappers. Such ids skip the tag check and fall through to the final
        // return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only once the layout is known, so a view from an unknown layout is
            // never rejected here for lacking one.
            final Object tag = view.getTag();
            // A known layout without a root tag cannot be matched to any case. This throws
            // RuntimeException rather than returning null, so the runtime does not quietly fall
            // back to another mapper for a layout this one owns.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layouts are handled in groups of 50
            int group = (localizedLayoutId - 1) / 50;
            // Example: R.layout.activity_menu resolves to 7, and (7 - 1) / 50 = 0, so the call
            // goes to getFirstGroupDataBinder along with the tag read above. That method does no
            // null check of its own.
            if (group == 0) {
                return getFirstGroupDataBinder(component, view, localizedLayoutId, tag);
            }
            // Example: a view tagged layout/progress_bar_0, passed with R.layout.progress_bar,
            // resolves to 89. Since (89 - 1) / 50 = 1, control reaches the switch below and lands
            // in the progress_bar case.
            if (group == 1) {
                // Each case requires the root tag to equal exactly layout/<name>_0 for the layout
                // of that local id, compared with String.equals on the literal. Any other value,
                // such as the tag of a different layout or a different suffix, goes to that case's
                // IllegalArgumentException.
                switch(localizedLayoutId) {
                    case  LAYOUT_GAMELIVEDATACONTENTBATTERITEMTYPE2: {
                        if ("layout/game_live_data_content_batter_item_type_2_0".equals(tag)) {
                            // Like most cases, this one passes only the root view and the
                            // component to the constructor. No slots are mapped here, so finding
                            // this layout's child views is left to the binding class.
                            return new LiveScoreBinding(view, component);
                        }
                        // The received tag is joined by string concatenation, so a tag that is not
                        // a String appears in the message through its toString.
                        throw new IllegalArgumentException("The tag for game_live_data_content_batter_item_type_2 is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEDATACONTENTBATTERITEMTYPE3: {
                        if ("layout/game_live_data_content_batter_item_type_3_0".equals(tag)) {
                            return new LiveTextBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_data_content_batter_item_type_3 is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEDATACONTENTBATTERITEMTYPE4: {
                        if ("layout/game_live_data_content_batter_item_type_4_0".equals(tag)) {
                            return new TextLiveItemBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_data_content_batter_item_type_4 is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEDATACONTENTBATTERTYPE1: {
                        // LinearContainerBinding is also built for
                        // game_live_data_content_pitcher_type_1 further down. The two layouts
                        // share one binding class, so a change to that class affects both.
                        if ("layout/game_live_data_content_batter_type_1_0".equals(tag)) {
                            return new LinearContainerBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_data_content_batter_type_1 is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEDATACONTENTBATTERTYPE2: {
                        if ("layout/game_live_data_content_batter_type_2_0".equals(tag)) {
                            return new LinearPairBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_data_content_batter_type_2 is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEDATACONTENTBATTERTYPE3: {
                        if ("layout/game_live_data_content_batter_type_3_0".equals(tag)) {
                            return new FrameLinearBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_data_content_batter_type_3 is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEDATACONTENTBATTERTYPE4: {
                        if ("layout/game_live_data_content_batter_type_4_0".equals(tag)) {
                            // SimpleLayoutBindingImpl here is a different class from the
                            // SimpleLayoutBinding that getFirstGroupDataBinder builds for
                            // fragment_npb_favorite_setting. The two are not interchangeable,
                            // despite their similar names.
                            return new SimpleLayoutBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_data_content_batter_type_4 is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEDATACONTENTPITCHERITEMTYPE1: {
                        if ("layout/game_live_data_content_pitcher_item_type_1_0".equals(tag)) {
                            return new GameLiveDataContentPitcherItemType1BindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_data_content_pitcher_item_type_1 is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEDATACONTENTPITCHERITEMTYPE2: {
                        if ("layout/game_live_data_content_pitcher_item_type_2_0".equals(tag)) {
                            return new InningSummaryBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_data_content_pitcher_item_type_2 is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEDATACONTENTPITCHERITEMTYPE3: {
                        if ("layout/game_live_data_content_pitcher_item_type_3_0".equals(tag)) {
                            return new ScoreInfoBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_data_content_pitcher_item_type_3 is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEDATACONTENTPITCHERITEMTYPE4: {
                        if ("layout/game_live_data_content_pitcher_item_type_4_0".equals(tag)) {
                            return new LiveStatsBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_data_content_pitcher_item_type_4 is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEDATACONTENTPITCHERTYPE1: {
                        if ("layout/game_live_data_content_pitcher_type_1_0".equals(tag)) {
                            // This is the second use of LinearContainerBinding, after
                            // batter_type_1. Only the tag string and the layout name in the
                            // message differ between the two cases.
                            return new LinearContainerBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_data_content_pitcher_type_1 is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEDATACONTENTPITCHERTYPE2: {
                        if ("layout/game_live_data_content_pitcher_type_2_0".equals(tag)) {
                            return new GameLiveDataContentPitcherType2Binding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_data_content_pitcher_type_2 is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEDATACONTENTPITCHERTYPE3: {
                        if ("layout/game_live_data_content_pitcher_type_3_0".equals(tag)) {
                            return new GameLiveDataContentPitcherType3Binding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_data_content_pitcher_type_3 is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEDATACONTENTPITCHERTYPE4: {
                        if ("layout/game_live_data_content_pitcher_type_4_0".equals(tag)) {
                            return new FrameBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_data_content_pitcher_type_4 is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVELATESTINFORMATION: {
                        if ("layout/game_live_latest_information_0".equals(tag)) {
                            return new LatestInformationBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_latest_information is invalid. Received: " + tag);
                    }
                    // Reached both for game_live_pitch_content and for its alias
                    // R.layout.image_layout. In each case the tag must be
                    // layout/game_live_pitch_content_0.
                    case  LAYOUT_GAMELIVEPITCHCONTENT: {
                        if ("layout/game_live_pitch_content_0".equals(tag)) {
                            return new ImageAdBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_pitch_content is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEPITCHCONTENTBALLTEXTVIEW: {
                        if ("layout/game_live_pitch_content_ball_text_view_0".equals(tag)) {
                            // One slot and neither an include table nor an id table, so
                            // mapBindings supplies only the root at index 0, which is cast
                            // straight to TextView. This layout's root must therefore be a
                            // TextView, or the cast throws ClassCastException.
                            TextView ballText = (TextView) BaseDataBinding.mapBindings(component, view, 1, null, null)[0];
                            SingleTextImplBinding binding = new SingleTextImplBinding(component, view, ballText);
                            // -1L sets all 64 bits of the flag field before the first rebind.
                            // Every hand-built case in this class does the same, under the field
                            // name its binding class uses: dirtyFlags, mDirtyFlags or
                            // pendingFlags.
                            binding.dirtyFlags = -1L;
                            binding.text.setTag(null);
                            // setRootTag attaches this binding to the root view, which is how
                            // DataBindingUtil.getBinding can later find it from the view alone.
                            binding.setRootTag(view);
                            // invalidateAll comes last, after the views are stored and the root is
                            // tagged, so the rebind it requests works on a fully wired binding.
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for game_live_pitch_content_ball_text_view is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEPITCHEDDATABALL: {
                        if ("layout/game_live_pitched_data_ball_0".equals(tag)) {
                            return new PitchingDeliveryItemBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_pitched_data_ball is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEPITCHINGDELIVERHISTORY: {
                        if ("layout/game_live_pitching_deliver_history_0".equals(tag)) {
                            // Same single-slot pattern as the ball text view, but the root is cast
                            // to LinearLayout and stored in container. The flag field here is
                            // mDirtyFlags, not dirtyFlags, so a block copied from another case
                            // must be adjusted to its class.
                            LinearLayout rootLayout = (LinearLayout) BaseDataBinding.mapBindings(component, view, 1, null, null)[0];
                            RootLinearBindingImpl binding = new RootLinearBindingImpl(component, view, rootLayout);
                            binding.mDirtyFlags = -1L;
                            binding.container.setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for game_live_pitching_deliver_history is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEPLAYER: {
                        if ("layout/game_live_player_0".equals(tag)) {
                            return new PlayerBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_player is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEPLAYERSTATSBATTER: {
                        if ("layout/game_live_player_stats_batter_0".equals(tag)) {
                            return new ScoreDetailBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_player_stats_batter is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEPLAYERSTATSBATTERRESULT: {
                        if ("layout/game_live_player_stats_batter_result_0".equals(tag)) {
                            return new BattingResultBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_player_stats_batter_result is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEPLAYERSTATSPITCHER: {
                        if ("layout/game_live_player_stats_pitcher_0".equals(tag)) {
                            return new PlayByPlayBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_player_stats_pitcher is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEPOSITIONCONTENT: {
                        if ("layout/game_live_position_content_0".equals(tag)) {
                            return new GameLivePositionContentBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_position_content is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVEREPLAYCOACHMARK: {
                        if ("layout/game_live_replay_coach_mark_0".equals(tag)) {
                            return new CoachItemBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_replay_coach_mark is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVERUNNERCONTENT: {
                        if ("layout/game_live_runner_content_0".equals(tag)) {
                            return new RunnerItemBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_runner_content is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMELIVESELECTCONTENTS: {
                        if ("layout/game_live_select_contents_0".equals(tag)) {
                            return new DataContentBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_live_select_contents is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GAMEVSTEAMNAME: {
                        if ("layout/game_vs_team_name_0".equals(tag)) {
                            return new TeamBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for game_vs_team_name is invalid. Received: " + tag);
                    }
                    case  LAYOUT_HAMBURGERMENU: {
                        if ("layout/hamburger_menu_0".equals(tag)) {
                            return new TwoViewBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for hamburger_menu is invalid. Received: " + tag);
                    }
                    case  LAYOUT_HAMBURGERSETTINGMENUITEM: {
                        if ("layout/hamburger_setting_menu_item_0".equals(tag)) {
                            return new HamburgerItemBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for hamburger_setting_menu_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_INCLUDEHOMERUNTEXTVIEW: {
                        if ("layout/include_homerun_text_view_0".equals(tag)) {
                            return new ConstraintLayoutBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for include_homerun_text_view is invalid. Received: " + tag);
                    }
                    case  LAYOUT_ITEMGENREMENU: {
                        if ("layout/item_genre_menu_0".equals(tag)) {
                            return new SingleTextViewBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for item_genre_menu is invalid. Received: " + tag);
                    }
                    case  LAYOUT_ITEMGENREMENUCURRENT: {
                        if ("layout/item_genre_menu_current_0".equals(tag)) {
                            return new TextTagBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for item_genre_menu_current is invalid. Received: " + tag);
                    }
                    case  LAYOUT_ITEMGENREMENUDISABLE: {
                        if ("layout/item_genre_menu_disable_0".equals(tag)) {
                            return new TextOnlyBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for item_genre_menu_disable is invalid. Received: " + tag);
                    }
                    case  LAYOUT_ITEMHAMBURGEREXPANDMENU: {
                        if ("layout/item_hamburger_expand_menu_0".equals(tag)) {
                            return new MenuLinkBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for item_hamburger_expand_menu is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LAYOUTARTICLEITEMNORMAL: {
                        if ("layout/layout_article_item_normal_0".equals(tag)) {
                            // Eight slots, indices 0..7. Index 0 is the root; the other indices
                            // follow ArticleBinding.viewIdMap and the order in the layout.
                            // Each cast below relies on that index order, so moving a view in the
                            // layout without updating the indices here breaks the casts.
                            Object[] bindings = BaseDataBinding.mapBindings(component, view, 8, null, ArticleBinding.viewIdMap);
                            // The slots are read out of order, starting from 5 and ending at 0.
                            // Only the index ties a variable to a view; the line it sits on does
                            // not.
                            RelativeLayout articleLayout = (RelativeLayout) bindings[5];
                            ImageView iconImage = (ImageView) bindings[7];
                            Button button = (Button) bindings[6];
                            ImageView articleImage = (ImageView) bindings[1];
                            TextView thirdText = (TextView) bindings[4];
                            TextView secondText = (TextView) bindings[3];
                            TextView firstText = (TextView) bindings[2];
                            LinearLayout rootLayout = (LinearLayout) bindings[0];
                            // The constructor takes only the views it stores. Views cast above but
                            // not passed in are still located by mapBindings, because
                            // viewIdMap lists them.
                            ArticleBinding binding = new ArticleBinding(component, view, articleLayout, articleImage, secondText, firstText, rootLayout);
                            binding.dirtyFlags = -1L;
                            binding.thumbnailView.setTag(null);
                            binding.subtitleView.setTag(null);
                            binding.titleView.setTag(null);
                            binding.footerLayout.setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for layout_article_item_normal is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LAYOUTHAMBURGEREXPANDMENU: {
                        if ("layout/layout_hamburger_expand_menu_0".equals(tag)) {
                            return new HamburgerMenuItemBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for layout_hamburger_expand_menu is invalid. Received: " + tag);
                    }
                    case  LAYOUT_PROGRESSBAR: {
                        if ("layout/progress_bar_0".equals(tag)) {
                            // A single root slot, cast to FrameLayout. This is the case where the
                            // progress_bar trace above ends.
                            FrameLayout rootLayout = (FrameLayout) BaseDataBinding.mapBindings(component, view, 1, null, null)[0];
                            ProgressBarFrameBinding binding = new ProgressBarFrameBinding(component, view, rootLayout);
                            binding.mDirtyFlags = -1L;
                            binding.contentFrame.setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for progress_bar is invalid. Received: " + tag);
                    }
                    case  LAYOUT_SLIDEMENUITEM: {
                        if ("layout/slide_menu_item_0".equals(tag)) {
                            return new SlideMenuItemBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for slide_menu_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_VIDEOPLAYER: {
                        if ("layout/video_player_0".equals(tag)) {
                            // Two slots are located through VideoPlayerBinding.sViewsWithIds: 0 is
                            // the ConstraintLayout root and 1 is the ExoPlayer StyledPlayerView.
                            Object[] bindings = BaseDataBinding.mapBindings(component, view, 2, null, VideoPlayerBinding.sViewsWithIds);
                            // If the layout puts a view of another class at slot 1, this cast
                            // throws ClassCastException before the binding is created.
                            StyledPlayerView playerView = (StyledPlayerView) bindings[1];
                            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                            VideoPlayerBinding binding = new VideoPlayerBinding(component, view, playerView, rootLayout);
                            binding.mDirtyFlags = -1L;
                            binding.rootLayout.setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for video_player is invalid. Received: " + tag);
                    }
                    default:
                        break;
                }
                return null;
            }
        }
        // Reached for unknown layout ids (local id 0) and for any group above 1. Returning null
        // rather than throwing lets the runtime ask the other mappers it holds.
        return null;
    }

    /**
     * Overload for layouts whose inflation yields several root views, passed as an array. A null
     * or empty array returns null before any lookup.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected, and its tag stands for the whole array. A known layout
            // whose first root lacks a tag throws, as in the single-view method.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Whatever the tag and layout id, this overload ends here with null. No case in this
        // mapper builds a binding from several root views.
        return null;
    }

    /**
     * Covers local ids 1 to 50 under the same exact-tag rule as the group 1 switch. getDataBinder
     * has already thrown for a null tag before calling this, but the method is public and static.
     * A direct caller passing null for a known id gets IllegalArgumentException ending in
     * "Received: null", because equals on the literal returns false for null.
     */
    public static ViewDataBinding getFirstGroupDataBinder(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            case  LAYOUT_ACTIVITYCALENDAR: {
                if ("layout/activity_calendar_0".equals(tag)) {
                    return new CalendarBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYGAMEDETAIL: {
                // Reached both for activity_game_detail and for its alias R.layout.game_live.
                // Either way, the tag must name activity_game_detail.
                if ("layout/activity_game_detail_0".equals(tag)) {
                    return new GameLiveBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_game_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYGAMELIVEREPLAY: {
                // Also reached through the alias R.layout.game_detail, which maps to local id 3.
                // Both lookups build GameDetailBindingImpl and need the activity_game_live_replay
                // tag.
                if ("layout/activity_game_live_replay_0".equals(tag)) {
                    return new GameDetailBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_game_live_replay is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYGAMESTATSWEBVIEW: {
                // Also reached through R.layout.web_ad. Both lookups yield WebAdBindingImpl and
                // need the activity_game_stats_web_view tag.
                if ("layout/activity_game_stats_web_view_0".equals(tag)) {
                    return new WebAdBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_game_stats_web_view is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYHSBFAVORITESETTING: {
                if ("layout/activity_hsb_favorite_setting_0".equals(tag)) {
                    return new ConstraintFragmentBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_hsb_favorite_setting is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYHSBLOCALGAMELIST: {
                if ("layout/activity_hsb_local_game_list_0".equals(tag)) {
                    return new FragmentContainerBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_hsb_local_game_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMENU: {
                if ("layout/activity_menu_0".equals(tag)) {
                    return new ActivityMenuBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSETTING: {
                if ("layout/activity_setting_0".equals(tag)) {
                    return new ActivitySettingBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYVIDEOPLAYER: {
                if ("layout/activity_video_player_0".equals(tag)) {
                    return new ActivityVideoPlayerBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
            }
            case  LAYOUT_ADNATIVEIMAGE: {
                if ("layout/ad_native_image_0".equals(tag)) {
                    // Three slots, no includes. Index 0 is the container, index 1 the image and
                    // index 2 the overlay view, as given by
                    // AdIconOverlayBindingImpl.viewIds.
                    Object[] bindings = BaseDataBinding.mapBindings(component, view, 3, null, AdIconOverlayBindingImpl.viewIds);
                    YJIIconOverlayView iconOverlay = (YJIIconOverlayView) bindings[2];
                    ImageView adImage = (ImageView) bindings[1];
                    ConstraintLayout adContainer = (ConstraintLayout) bindings[0];
                    // The constructor takes the slots as 2, 1, 0, the reverse of their indices:
                    // overlay, then image, then container.
                    AdIconOverlayBindingImpl binding = new AdIconOverlayBindingImpl(component, view, iconOverlay, adImage, adContainer);
                    binding.dirtyFlags = -1L;
                    binding.container.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for ad_native_image is invalid. Received: " + tag);
            }
            case  LAYOUT_ADNATIVEIMAGENM: {
                if ("layout/ad_native_image_nm_0".equals(tag)) {
                    // This case has an include table and no id table. Slot 1 is therefore read as
                    // a binding object, AdIconOverlayBinding, rather than as a view, and only two
                    // slots are requested: the root and that include.
                    Object[] bindings = BaseDataBinding.mapBindings(component, view, 2, NativeAdBinding.sIncludes, null);
                    ConstraintLayout adContainer = (ConstraintLayout) bindings[0];
                    AdIconOverlayBinding adImage = (AdIconOverlayBinding) bindings[1];
                    NativeAdBinding binding = new NativeAdBinding(component, view, adContainer, adImage);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    // setContainedBinding makes contentInfo a child of this binding. A rebind
                    // requested by the included layout is then routed through this parent rather
                    // than scheduled on its own.
                    binding.setContainedBinding(binding.contentInfo);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for ad_native_image_nm is invalid. Received: " + tag);
            }
            case  LAYOUT_ADNATIVEINFEED: {
                if ("layout/ad_native_infeed_0".equals(tag)) {
                    // Five slots from AdNativeInfeedBinding.sViewsWithIds: 0 is the container, 1
                    // the image, 2 and 3 the two texts, and 4 the overlay.
                    Object[] bindings = BaseDataBinding.mapBindings(component, view, 5, null, AdNativeInfeedBinding.sViewsWithIds);
                    YJIIconOverlayView iconOverlay = (YJIIconOverlayView) bindings[4];
                    ImageView adImage = (ImageView) bindings[1];
                    ConstraintLayout adContainer = (ConstraintLayout) bindings[0];
                    TextView secondText = (TextView) bindings[3];
                    TextView firstText = (TextView) bindings[2];
                    // Passed as 4, 1, 0, 3, 2, so secondText (slot 3) comes before firstText (slot
                    // 2) in the argument list.
                    AdNativeInfeedBinding binding = new AdNativeInfeedBinding(component, view, iconOverlay, adImage, adContainer, secondText, firstText);
                    binding.mDirtyFlags = -1L;
                    binding.infeedViewAdLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for ad_native_infeed is invalid. Received: " + tag);
            }
            case  LAYOUT_ADNATIVEINFEEDNM: {
                if ("layout/ad_native_infeed_nm_0".equals(tag)) {
                    // Same slot layout as ad_native_infeed, but resolved through
                    // AdNativeInfeedNmBindingImpl.sViewsWithIds, so the two layouts can change
                    // independently.
                    Object[] bindings = BaseDataBinding.mapBindings(component, view, 5, null, AdNativeInfeedNmBindingImpl.sViewsWithIds);
                    YJIIconOverlayView iconOverlay = (YJIIconOverlayView) bindings[4];
                    ImageView adImage = (ImageView) bindings[1];
                    ConstraintLayout adContainer = (ConstraintLayout) bindings[0];
                    TextView secondText = (TextView) bindings[3];
                    TextView firstText = (TextView) bindings[2];
                    // The argument order matches ad_native_infeed exactly (4, 1, 0, 3, 2). The
                    // root field infeedViewAdLayout and the flag field mDirtyFlags also carry the
                    // same names as in that case.
                    AdNativeInfeedNmBindingImpl binding = new AdNativeInfeedNmBindingImpl(component, view, iconOverlay, adImage, adContainer, secondText, firstText);
                    binding.mDirtyFlags = -1L;
                    binding.infeedViewAdLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for ad_native_infeed_nm is invalid. Received: " + tag);
            }
            case  LAYOUT_ADNATIVETEXT: {
                if ("layout/ad_native_text_0".equals(tag)) {
                    // Unlike the infeed ads, slot 1 here is a TextView. Slots 1 to 3 are three
                    // texts, 0 is the container and 4 the overlay, all located through
                    // AdOverlayBinding.VIEW_ID_MAP.
                    Object[] bindings = BaseDataBinding.mapBindings(component, view, 5, null, AdOverlayBinding.VIEW_ID_MAP);
                    YJIIconOverlayView iconOverlay = (YJIIconOverlayView) bindings[4];
                    TextView secondText = (TextView) bindings[2];
                    TextView thirdText = (TextView) bindings[3];
                    ConstraintLayout adContainer = (ConstraintLayout) bindings[0];
                    TextView firstText = (TextView) bindings[1];
                    // Passed as 4, 2, 3, 0, 1, so the three TextViews are not in slot order and
                    // the container sits between them.
                    AdOverlayBinding binding = new AdOverlayBinding(component, view, iconOverlay, secondText, thirdText, adContainer, firstText);
                    binding.dirtyFlags = -1L;
                    binding.textViewAdLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for ad_native_text is invalid. Received: " + tag);
            }
            case  LAYOUT_ADNATIVETEXTNM: {
                if ("layout/ad_native_text_nm_0".equals(tag)) {
                    // Same slot roles and argument order as ad_native_text, but resolved through
                    // AdNativeTextNmBinding.viewIdsMap and stored in a different binding class.
                    Object[] bindings = BaseDataBinding.mapBindings(component, view, 5, null, AdNativeTextNmBinding.viewIdsMap);
                    YJIIconOverlayView iconOverlay = (YJIIconOverlayView) bindings[4];
                    TextView secondText = (TextView) bindings[2];
                    TextView thirdText = (TextView) bindings[3];
                    ConstraintLayout adContainer = (ConstraintLayout) bindings[0];
                    TextView firstText = (TextView) bindings[1];
                    AdNativeTextNmBinding binding = new AdNativeTextNmBinding(component, view, iconOverlay, secondText, thirdText, adContainer, firstText);
                    binding.dirtyFlags = -1L;
                    binding.textViewAdLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for ad_native_text_nm is invalid. Received: " + tag);
            }
            case  LAYOUT_ADNATIVEVIEW: {
                if ("layout/ad_native_view_0".equals(tag)) {
                    // Both an include table and an id table are used. Slots 1..3 hold the bindings
                    // of three included layouts, slot 4 is a plain View and slot 0 is the
                    // container. Each cast must match what NativeAdListBinding.INCLUDES declares
                    // for that slot.
                    Object[] bindings = BaseDataBinding.mapBindings(component, view, 5, NativeAdListBinding.INCLUDES, NativeAdListBinding.VIEW_IDS);
                    View adView = (View) bindings[4];
                    ConstraintLayout adContainer = (ConstraintLayout) bindings[0];
                    AdIconOverlayBinding adImage = (AdIconOverlayBinding) bindings[2];
                    IconOverlayBaseBinding adInfeed = (IconOverlayBaseBinding) bindings[1];
                    AdNativeViewInnerBinding adText = (AdNativeViewInnerBinding) bindings[3];
                    // The constructor order is 4, 0, 2, 1, 3: first the plain View, then the
                    // container, then the three includes with slot 2 ahead of slot 1.
                    NativeAdListBinding binding = new NativeAdListBinding(component, view, adView, adContainer, adImage, adInfeed, adText);
                    // pendingFlags is this class's counterpart to the dirtyFlags and mDirtyFlags
                    // fields set in the other cases.
                    binding.pendingFlags = -1L;
                    binding.rootLayout.setTag(null);
                    // Each of the three includes is linked as a child in turn. An include left
                    // unlinked would schedule its own rebinds instead of going through this
                    // parent.
                    binding.setContainedBinding(binding.firstBinding);
                    binding.setContainedBinding(binding.secondBinding);
                    binding.setContainedBinding(binding.thirdBinding);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for ad_native_view is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCALENDARGRID2: {
                if ("layout/fragment_calendar_grid2_0".equals(tag)) {
                    // Three slots via AdFrameBinding.VIEW_IDS: 0 is the RelativeLayout root, 1 the
                    // root of the included grid, and 2 a FrameLayout.
                    Object[] bindings = BaseDataBinding.mapBindings(component, view, 3, null, AdFrameBinding.VIEW_IDS);
                    RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                    FrameLayout frameLayout = (FrameLayout) bindings[2];
                    GridBinding calendarGrid = null;
                    // Slot 1 is optional. When it is null, the checks below are skipped,
                    // calendarGrid stays null and AdFrameBinding is built without a grid.
                    if (bindings[1] != null) {
                        View gridRoot = (View) bindings[1];
                        // every child of the included grid layout must be present
                        int missingId = 0;
                        // The GridView is checked first because it is the only child kept and
                        // handed to GridBinding. The else-if chain stops at the first
                        // absent child, so only one missing id is ever reported.
                        GridView gridView = (GridView) ViewBindings.findChildViewById(gridRoot, 2131361982);
                        if (gridView == null) {
                            missingId = 2131361982;
                        } else if ((LinearLayout) ViewBindings.findChildViewById(gridRoot, 2131361983) == null) {
                            missingId = 2131361983;
                        } else if ((TextView) ViewBindings.findChildViewById(gridRoot, 2131361984) == null) {
                            missingId = 2131361984;
                        } else if ((TextView) ViewBindings.findChildViewById(gridRoot, 2131361985) == null) {
                            missingId = 2131361985;
                        } else if ((TextView) ViewBindings.findChildViewById(gridRoot, 2131361986) == null) {
                            missingId = 2131361986;
                        } else if ((TextView) ViewBindings.findChildViewById(gridRoot, 2131361987) == null) {
                            missingId = 2131361987;
                        } else if ((TextView) ViewBindings.findChildViewById(gridRoot, 2131361988) == null) {
                            missingId = 2131361988;
                        } else if ((TextView) ViewBindings.findChildViewById(gridRoot, 2131361989) == null) {
                            missingId = 2131361989;
                        } else if ((TextView) ViewBindings.findChildViewById(gridRoot, 2131361990) == null) {
                            missingId = 2131361990;
                        }
                        // missingId stays 0 only if all nine children were found. Otherwise the
                        // message is the fixed prefix followed by the name from getResourceName,
                        // in its package:type/entry form.
                        if (missingId != 0) {
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(gridRoot.getResources().getResourceName(missingId)));
                        }
                        // gridRoot is cast to RelativeLayout, so the grid layout's root must be
                        // one. Of the nine children checked, only the GridView is handed to
                        // GridBinding; the other eight are checked for presence and not kept.
                        calendarGrid = new GridBinding((RelativeLayout) gridRoot, gridView);
                    }
                    // calendarGrid is either a complete GridBinding or null. A partial grid cannot
                    // reach this line, because any missing child throws above.
                    AdFrameBinding binding = new AdFrameBinding(component, view, rootLayout, frameLayout, calendarGrid);
                    binding.dirtyFlags = -1L;
                    binding.adContainer.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_calendar_grid2 is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTFAVORITESETTING: {
                if ("layout/fragment_favorite_setting_0".equals(tag)) {
                    return new SettingBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_favorite_setting is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTGAMELIVE: {
                if ("layout/fragment_game_live_0".equals(tag)) {
                    return new FragmentGameLiveBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_game_live is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTGAMELIVECOACH: {
                if ("layout/fragment_game_live_coach_0".equals(tag)) {
                    return new CoachButtonBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_game_live_coach is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTGAMELIVEREPLAY: {
                if ("layout/fragment_game_live_replay_0".equals(tag)) {
                    return new FragmentGameLiveReplayBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_game_live_replay is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTGAMETEXT: {
                if ("layout/fragment_game_text_0".equals(tag)) {
                    return new FragmentGameTextBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_game_text is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTHAMBURGERMENU: {
                if ("layout/fragment_hamburger_menu_0".equals(tag)) {
                    return new HamburgerMenuBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_hamburger_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTHSBLOCALGAMELIST: {
                if ("layout/fragment_hsb_local_game_list_0".equals(tag)) {
                    return new SwipeListBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_hsb_local_game_list is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTHSBLOCALSCHEDULE: {
                if ("layout/fragment_hsb_local_schedule_0".equals(tag)) {
                    return new ScheduleItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_hsb_local_schedule is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTNPBFAVORITESETTING: {
                if ("layout/fragment_npb_favorite_setting_0".equals(tag)) {
                    // This builds SimpleLayoutBinding, not the SimpleLayoutBindingImpl that
                    // batter_type_4 gets in the other switch.
                    return new SimpleLayoutBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_npb_favorite_setting is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPUSHSETTING: {
                // Also reached through the alias R.layout.base_push_setting, with the same tag
                // requirement.
                if ("layout/fragment_push_setting_0".equals(tag)) {
                    return new PushSettingBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_push_setting is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTTOPSCHEDULE: {
                // Also reached through the alias R.layout.main_fragment, which maps to local id
                // 28.
                if ("layout/fragment_top_schedule_0".equals(tag)) {
                    return new ScheduleBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_top_schedule is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMEBSORUNNER: {
                if ("layout/game_bso_runner_0".equals(tag)) {
                    return new BsoRunnerBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for game_bso_runner is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMEDETAILSCOREBOARD: {
                // Also reached through the alias R.layout.score_board.
                if ("layout/game_detail_score_board_0".equals(tag)) {
                    return new ScoreBoardBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for game_detail_score_board is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMEDETAILSCOREBOARDINNINGSCORELIST: {
                if ("layout/game_detail_score_board_inning_score_list_0".equals(tag)) {
                    // Ten slots: index 0 is the root LinearLayout and indices 1..9 are the nine
                    // inning score views, in the order of ListItemBinding.viewIds. Changing
                    // the number of innings in the layout requires this count to change as well.
                    Object[] bindings = BaseDataBinding.mapBindings(component, view, 10, null, ListItemBinding.viewIds);
                    LinearLayout rootLayout = (LinearLayout) bindings[0];
                    TextView inningScore1 = (TextView) bindings[1];
                    TextView inningScore2 = (TextView) bindings[2];
                    TextView inningScore3 = (TextView) bindings[3];
                    TextView inningScore4 = (TextView) bindings[4];
                    TextView inningScore5 = (TextView) bindings[5];
                    TextView inningScore6 = (TextView) bindings[6];
                    TextView inningScore7 = (TextView) bindings[7];
                    TextView inningScore8 = (TextView) bindings[8];
                    TextView inningScore9 = (TextView) bindings[9];
                    ListItemBinding binding = new ListItemBinding(component, view, rootLayout);
                    binding.dirtyFlags = -1L;
                    binding.contentLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for game_detail_score_board_inning_score_list is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMEDETAILTITLEBAR: {
                if ("layout/game_detail_title_bar_0".equals(tag)) {
                    // Three slots: 0 is the ConstraintLayout root, and 1 and 2 are
                    // AppCompatTextViews. The alias R.layout.score_item also leads here, with the
                    // same tag requirement.
                    Object[] bindings = BaseDataBinding.mapBindings(component, view, 3, null, ActionBarTitleBindingImpl.viewIds);
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    AppCompatTextView secondTitle = (AppCompatTextView) bindings[2];
                    AppCompatTextView firstTitle = (AppCompatTextView) bindings[1];
                    // Passed as 0, 2, 1, so the title from slot 2 comes before the one from slot
                    // 1.
                    ActionBarTitleBindingImpl binding = new ActionBarTitleBindingImpl(component, view, rootLayout, secondTitle, firstTitle);
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for game_detail_title_bar is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMEINFOBATTERY: {
                if ("layout/game_info_battery_0".equals(tag)) {
                    return new GameInfoTeamBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for game_info_battery is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMEINFOBROADCAST: {
                if ("layout/game_info_broadcast_0".equals(tag)) {
                    return new GameInfoBroadcastBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for game_info_broadcast is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMEINFOCATALOGLINK: {
                if ("layout/game_info_catalog_link_0".equals(tag)) {
                    return new GameInfoTextBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for game_info_catalog_link is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMEINFOHOMERUN: {
                if ("layout/game_info_homerun_0".equals(tag)) {
                    return new TeamScoreBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for game_info_homerun is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMEINFOTEXTCONTENT: {
                if ("layout/game_info_text_content_0".equals(tag)) {
                    return new GameInfoTextContentBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for game_info_text_content is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMEINFOVIDEO: {
                if ("layout/game_info_video_0".equals(tag)) {
                    return new SingleLinearBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for game_info_video is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMEINFOVIDEOITEM: {
                if ("layout/game_info_video_item_0".equals(tag)) {
                    return new GameInfoItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for game_info_video_item is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMELISTFAVORITEPREFECTURE: {
                if ("layout/game_list_favorite_prefecture_0".equals(tag)) {
                    return new ImageTextBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for game_list_favorite_prefecture is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMELISTLEAGUE: {
                if ("layout/game_list_league_0".equals(tag)) {
                    return new GameListLeagueBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for game_list_league is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMELISTLINK: {
                if ("layout/game_list_link_0".equals(tag)) {
                    return new TitleItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for game_list_link is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMELISTMATCH: {
                if ("layout/game_list_match_0".equals(tag)) {
                    return new MatchInfoBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for game_list_match is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMELISTNOGAME: {
                if ("layout/game_list_nogame_0".equals(tag)) {
                    return new ContentItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for game_list_nogame is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMELISTNOGAMEHSBLOCALATBAT: {
                if ("layout/game_list_nogame_hsb_local_atbat_0".equals(tag)) {
                    return new GameListNogameHsbLocalAtbatBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for game_list_nogame_hsb_local_atbat is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMELISTNOTE: {
                if ("layout/game_list_note_0".equals(tag)) {
                    return new GameListNoteBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for game_list_note is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMELISTPREFECTURE: {
                if ("layout/game_list_prefecture_0".equals(tag)) {
                    // Six slots are located through PlayerNameBinding.sViewsWithIds. Slots 1 to 3
                    // are TextViews and slot 0 is the ConstraintLayout root.
                    Object[] bindings = BaseDataBinding.mapBindings(component, view, 6, null, PlayerNameBinding.sViewsWithIds);
                    ImageView iconImage = (ImageView) bindings[5];
                    TextView thirdText = (TextView) bindings[3];
                    TextView secondText = (TextView) bindings[2];
                    TextView firstText = (TextView) bindings[1];
                    ConstraintLayout innerLayout = (ConstraintLayout) bindings[4];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    // Passed as 3, 2, 1, 0: the three texts in descending slot order, then the
                    // root.
                    PlayerNameBinding binding = new PlayerNameBinding(component, view, thirdText, secondText, firstText, rootLayout);
                    binding.mDirtyFlags = -1L;
                    binding.titleText.setTag(null);
                    binding.scoreText.setTag(null);
                    binding.timeText.setTag(null);
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for game_list_prefecture is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMELISTSPORTSNAVIAPPPROMOMODULE: {
                if ("layout/game_list_sportsnavi_app_promo_module_0".equals(tag)) {
                    return new ContainerBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for game_list_sportsnavi_app_promo_module is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMELIVEDATACONTENT: {
                // Also the target of the alias R.layout.two_row, local id 49.
                if ("layout/game_live_data_content_0".equals(tag)) {
                    return new TitleSubtitleBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for game_live_data_content is invalid. Received: " + tag);
            }
            case  LAYOUT_GAMELIVEDATACONTENTBATTERITEMTYPE1: {
                // Local id 50, the last of group 0. Its siblings batter_item_type_2 to _4 are
                // built in the group 1 switch of getDataBinder.
                if ("layout/game_live_data_content_batter_item_type_1_0".equals(tag)) {
                    return new LiveInfoBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for game_live_data_content_batter_item_type_1 is invalid. Received: " + tag);
            }
            // Only ids 1 to 50 arrive here from getDataBinder, and each of them has a case. A
            // direct call with any other id gets null.
            default:
                return null;
        }
    }

    /**
     * Turns a root tag back into a layout resource id. Example: "layout/game_list_note_0" gives
     * R.layout.game_list_note, which getDataBinder then maps to local id 46 in group 0. A null
     * tag, or one not in InnerLayoutIdLookup, gives 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test must stay ahead of the unboxing. Returning tmpVal directly for an unknown
        // tag would unbox null and throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Looks up a variable id in InnerBrLookup. An id outside 0 to 46 gives null from
        // SparseArray.get, and that null is returned as is.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A capacity of 1 matches the single mapper added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new instance of the AndroidX base adapters mapper is created on each call. The runtime
        // consults it alongside this one for layouts and variable ids this class does not list.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Variable-id-to-name table read by convertBrIdToString. Ids 0 to 46 are contiguous and sorted
     * by name, 47 entries in all.
     */
    public static final class InnerBrLookup {
        /**
         * A capacity of 47 equals the number of puts, so the table does not grow during class
         * initialisation.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(47);

        static {
            // Id 0 is "_all", the name the data-binding runtime uses when every property of an
            // observable changes at once.
            sKeys.put(0, "_all");
            sKeys.put(1, "article");
            sKeys.put(2, "atBat");
            sKeys.put(3, "bso");
            sKeys.put(4, "calendarMonthViewModel");
            sKeys.put(5, "calendarViewModel");
            sKeys.put(6, "coachListener");
            sKeys.put(7, "data");
            sKeys.put(8, "deliver");
            sKeys.put(9, "favoritePrefecture");
            sKeys.put(10, "gameData");
            sKeys.put(11, "gameDetailParam");
            sKeys.put(12, "gameInfoBattery");
            sKeys.put(13, "gameInfoHomeRun");
            sKeys.put(14, "gameLiveViewModel");
            sKeys.put(15, "home");
            sKeys.put(16, "homeName");
            sKeys.put(17, "hsbLocalScheduleViewModel");
            sKeys.put(18, "info");
            sKeys.put(19, "isInning");
            sKeys.put(20, "isLogin");
            sKeys.put(21, "latestInfo");
            sKeys.put(22, "leagueBar");
            sKeys.put(23, "link");
            sKeys.put(24, "menu");
            sKeys.put(25, "noGame");
            sKeys.put(26, "note");
            sKeys.put(27, "player");
            sKeys.put(28, "position");
            sKeys.put(29, "prefecture");
            sKeys.put(30, "runner");
            sKeys.put(31, "scheduleViewModel");
            sKeys.put(32, "scoreBoard");
            sKeys.put(33, "setting");
            sKeys.put(34, "stat");
            sKeys.put(35, "stateVisibility");
            sKeys.put(36, "stats");
            sKeys.put(37, "subtext");
            sKeys.put(38, "textContent");
            sKeys.put(39, "title");
            sKeys.put(40, "topActivityViewModel");
            sKeys.put(41, "video");
            sKeys.put(42, "videoItem");
            sKeys.put(43, "viewModel");
            sKeys.put(44, "visibility");
            sKeys.put(45, "visitor");
            // The last id is 46. A new variable name needs the next free id here, and the table
            // then exceeds its capacity of 47, which costs a resize and nothing more.
            sKeys.put(46, "visitorName");
        }
    }

    /**
     * Tag-to-layout-id table used by getLayoutId, with one entry per real layout: 91 keys. The
     * eleven alias layout ids have no tag here, so getLayoutId never returns one of them.
     */
    public static final class InnerLayoutIdLookup {
        /**
         * HashMap(91) rounds its table up to 128 buckets, with a resize threshold of 96 at the
         * default 0.75 load factor, so the 91 puts fit without a rehash.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(91);

        static {
            // Each key must match, character for character, the literal that the matching case in
            // getDataBinder compares against. Otherwise getLayoutId would find a layout whose case
            // then rejects the very tag that found it.
            sKeys.put("layout/activity_calendar_0", R.layout.activity_calendar);
            sKeys.put("layout/activity_game_detail_0", R.layout.activity_game_detail);
            sKeys.put("layout/activity_game_live_replay_0", R.layout.activity_game_live_replay);
            sKeys.put("layout/activity_game_stats_web_view_0", R.layout.activity_game_stats_web_view);
            sKeys.put("layout/activity_hsb_favorite_setting_0", R.layout.activity_hsb_favorite_setting);
            sKeys.put("layout/activity_hsb_local_game_list_0", R.layout.activity_hsb_local_game_list);
            sKeys.put("layout/activity_menu_0", R.layout.activity_menu);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
            sKeys.put("layout/ad_native_image_0", R.layout.ad_native_image);
            sKeys.put("layout/ad_native_image_nm_0", R.layout.ad_native_image_nm);
            sKeys.put("layout/ad_native_infeed_0", R.layout.ad_native_infeed);
            sKeys.put("layout/ad_native_infeed_nm_0", R.layout.ad_native_infeed_nm);
            sKeys.put("layout/ad_native_text_0", R.layout.ad_native_text);
            sKeys.put("layout/ad_native_text_nm_0", R.layout.ad_native_text_nm);
            sKeys.put("layout/ad_native_view_0", R.layout.ad_native_view);
            sKeys.put("layout/fragment_calendar_grid2_0", R.layout.fragment_calendar_grid2);
            sKeys.put("layout/fragment_favorite_setting_0", R.layout.fragment_favorite_setting);
            sKeys.put("layout/fragment_game_live_0", R.layout.fragment_game_live);
            sKeys.put("layout/fragment_game_live_coach_0", R.layout.fragment_game_live_coach);
            sKeys.put("layout/fragment_game_live_replay_0", R.layout.fragment_game_live_replay);
            sKeys.put("layout/fragment_game_text_0", R.layout.fragment_game_text);
            sKeys.put("layout/fragment_hamburger_menu_0", R.layout.fragment_hamburger_menu);
            sKeys.put("layout/fragment_hsb_local_game_list_0", R.layout.fragment_hsb_local_game_list);
            sKeys.put("layout/fragment_hsb_local_schedule_0", R.layout.fragment_hsb_local_schedule);
            sKeys.put("layout/fragment_npb_favorite_setting_0", R.layout.fragment_npb_favorite_setting);
            sKeys.put("layout/fragment_push_setting_0", R.layout.fragment_push_setting);
            sKeys.put("layout/fragment_top_schedule_0", R.layout.fragment_top_schedule);
            sKeys.put("layout/game_bso_runner_0", R.layout.game_bso_runner);
            sKeys.put("layout/game_detail_score_board_0", R.layout.game_detail_score_board);
            sKeys.put("layout/game_detail_score_board_inning_score_list_0", R.layout.game_detail_score_board_inning_score_list);
            sKeys.put("layout/game_detail_title_bar_0", R.layout.game_detail_title_bar);
            sKeys.put("layout/game_info_battery_0", R.layout.game_info_battery);
            sKeys.put("layout/game_info_broadcast_0", R.layout.game_info_broadcast);
            sKeys.put("layout/game_info_catalog_link_0", R.layout.game_info_catalog_link);
            sKeys.put("layout/game_info_homerun_0", R.layout.game_info_homerun);
            sKeys.put("layout/game_info_text_content_0", R.layout.game_info_text_content);
            sKeys.put("layout/game_info_video_0", R.layout.game_info_video);
            sKeys.put("layout/game_info_video_item_0", R.layout.game_info_video_item);
            sKeys.put("layout/game_list_favorite_prefecture_0", R.layout.game_list_favorite_prefecture);
            sKeys.put("layout/game_list_league_0", R.layout.game_list_league);
            sKeys.put("layout/game_list_link_0", R.layout.game_list_link);
            sKeys.put("layout/game_list_match_0", R.layout.game_list_match);
            sKeys.put("layout/game_list_nogame_0", R.layout.game_list_nogame);
            sKeys.put("layout/game_list_nogame_hsb_local_atbat_0", R.layout.game_list_nogame_hsb_local_atbat);
            sKeys.put("layout/game_list_note_0", R.layout.game_list_note);
            sKeys.put("layout/game_list_prefecture_0", R.layout.game_list_prefecture);
            sKeys.put("layout/game_list_sportsnavi_app_promo_module_0", R.layout.game_list_sportsnavi_app_promo_module);
            sKeys.put("layout/game_live_data_content_0", R.layout.game_live_data_content);
            sKeys.put("layout/game_live_data_content_batter_item_type_1_0", R.layout.game_live_data_content_batter_item_type_1);
            sKeys.put("layout/game_live_data_content_batter_item_type_2_0", R.layout.game_live_data_content_batter_item_type_2);
            sKeys.put("layout/game_live_data_content_batter_item_type_3_0", R.layout.game_live_data_content_batter_item_type_3);
            sKeys.put("layout/game_live_data_content_batter_item_type_4_0", R.layout.game_live_data_content_batter_item_type_4);
            sKeys.put("layout/game_live_data_content_batter_type_1_0", R.layout.game_live_data_content_batter_type_1);
            sKeys.put("layout/game_live_data_content_batter_type_2_0", R.layout.game_live_data_content_batter_type_2);
            sKeys.put("layout/game_live_data_content_batter_type_3_0", R.layout.game_live_data_content_batter_type_3);
            sKeys.put("layout/game_live_data_content_batter_type_4_0", R.layout.game_live_data_content_batter_type_4);
            sKeys.put("layout/game_live_data_content_pitcher_item_type_1_0", R.layout.game_live_data_content_pitcher_item_type_1);
            sKeys.put("layout/game_live_data_content_pitcher_item_type_2_0", R.layout.game_live_data_content_pitcher_item_type_2);
            sKeys.put("layout/game_live_data_content_pitcher_item_type_3_0", R.layout.game_live_data_content_pitcher_item_type_3);
            sKeys.put("layout/game_live_data_content_pitcher_item_type_4_0", R.layout.game_live_data_content_pitcher_item_type_4);
            sKeys.put("layout/game_live_data_content_pitcher_type_1_0", R.layout.game_live_data_content_pitcher_type_1);
            sKeys.put("layout/game_live_data_content_pitcher_type_2_0", R.layout.game_live_data_content_pitcher_type_2);
            sKeys.put("layout/game_live_data_content_pitcher_type_3_0", R.layout.game_live_data_content_pitcher_type_3);
            sKeys.put("layout/game_live_data_content_pitcher_type_4_0", R.layout.game_live_data_content_pitcher_type_4);
            sKeys.put("layout/game_live_latest_information_0", R.layout.game_live_latest_information);
            sKeys.put("layout/game_live_pitch_content_0", R.layout.game_live_pitch_content);
            sKeys.put("layout/game_live_pitch_content_ball_text_view_0", R.layout.game_live_pitch_content_ball_text_view);
            sKeys.put("layout/game_live_pitched_data_ball_0", R.layout.game_live_pitched_data_ball);
            sKeys.put("layout/game_live_pitching_deliver_history_0", R.layout.game_live_pitching_deliver_history);
            sKeys.put("layout/game_live_player_0", R.layout.game_live_player);
            sKeys.put("layout/game_live_player_stats_batter_0", R.layout.game_live_player_stats_batter);
            sKeys.put("layout/game_live_player_stats_batter_result_0", R.layout.game_live_player_stats_batter_result);
            sKeys.put("layout/game_live_player_stats_pitcher_0", R.layout.game_live_player_stats_pitcher);
            sKeys.put("layout/game_live_position_content_0", R.layout.game_live_position_content);
            sKeys.put("layout/game_live_replay_coach_mark_0", R.layout.game_live_replay_coach_mark);
            sKeys.put("layout/game_live_runner_content_0", R.layout.game_live_runner_content);
            sKeys.put("layout/game_live_select_contents_0", R.layout.game_live_select_contents);
            sKeys.put("layout/game_vs_team_name_0", R.layout.game_vs_team_name);
            sKeys.put("layout/hamburger_menu_0", R.layout.hamburger_menu);
            sKeys.put("layout/hamburger_setting_menu_item_0", R.layout.hamburger_setting_menu_item);
            sKeys.put("layout/include_homerun_text_view_0", R.layout.include_homerun_text_view);
            sKeys.put("layout/item_genre_menu_0", R.layout.item_genre_menu);
            sKeys.put("layout/item_genre_menu_current_0", R.layout.item_genre_menu_current);
            sKeys.put("layout/item_genre_menu_disable_0", R.layout.item_genre_menu_disable);
            sKeys.put("layout/item_hamburger_expand_menu_0", R.layout.item_hamburger_expand_menu);
            sKeys.put("layout/layout_article_item_normal_0", R.layout.layout_article_item_normal);
            sKeys.put("layout/layout_hamburger_expand_menu_0", R.layout.layout_hamburger_expand_menu);
            sKeys.put("layout/progress_bar_0", R.layout.progress_bar);
            sKeys.put("layout/slide_menu_item_0", R.layout.slide_menu_item);
            // The last of the 91 keys, the tag of the layout behind LAYOUT_VIDEOPLAYER.
            sKeys.put("layout/video_player_0", R.layout.video_player);
        }
    }
}
