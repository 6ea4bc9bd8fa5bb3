/*
 * Turns layout resource ids and tag strings into this app's data binding objects, and turns
 * binding variable ids back into their names. A static SparseIntArray maps each R.layout id to a
 * local constant from 1 to 31. getDataBinder uses that constant to choose a switch case, checks
 * the root view's tag against the exact expected string, and builds the matching binding
 * implementation. getLayoutId works the other way, from a tag string back to an R.layout id,
 * through a HashMap. convertBrIdToString reads a SparseArray that mirrors the BR constants.
 * collectDependencies adds two library mappers, which the data binding library also consults for
 * layouts this class does not know.
 */
package com.mimerix.junyu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.databinding.ActivityBaseBindingImpl;
import com.mimerix.junyu.databinding.ActivityFeedbackBindingImpl;
import com.mimerix.junyu.databinding.ActivityHelpSimpleBindingImpl;
import com.mimerix.junyu.databinding.ActivityLoginBindingImpl;
import com.mimerix.junyu.databinding.ActivityLoginCodeBindingImpl;
import com.mimerix.junyu.databinding.ActivityMainBindingImpl;
import com.mimerix.junyu.databinding.ActivityMyDevicesBindingImpl;
import com.mimerix.junyu.databinding.ActivityNewsBannerBindingImpl;
import com.mimerix.junyu.databinding.ActivityNewsItemBindingImpl;
import com.mimerix.junyu.databinding.ActivityTouchControlsBindingImpl;
import com.mimerix.junyu.databinding.ActivityUpdateSoftwareBindingImpl;
import com.mimerix.junyu.databinding.ActivityVideoBindingImpl;
import com.mimerix.junyu.databinding.BottomSheetTouchActionBindingImpl;
import com.mimerix.junyu.databinding.ComponentActionsBindingImpl;
import com.mimerix.junyu.databinding.ComponentBlockTouchesBindingImpl;
import com.mimerix.junyu.databinding.ComponentItemMenuBindingImpl;
import com.mimerix.junyu.databinding.ComponentItemNewsBindingImpl;
import com.mimerix.junyu.databinding.ComponentItemSwitchBindingImpl;
import com.mimerix.junyu.databinding.ComponentItemTouchMenuBindingImpl;
import com.mimerix.junyu.databinding.ComponentNoiseControlBindingImpl;
import com.mimerix.junyu.databinding.ComponentSoundEffectBindingImpl;
import com.mimerix.junyu.databinding.ComponentSoundEffectCircularBindingImpl;
import com.mimerix.junyu.databinding.ComponentTouchMenuBindingImpl;
import com.mimerix.junyu.databinding.FragmentHomeBindingImpl;
import com.mimerix.junyu.databinding.FragmentMineBindingImpl;
import com.mimerix.junyu.databinding.FragmentNewsBindingImpl;
import com.mimerix.junyu.databinding.HomeHeaderBindingImpl;
import com.mimerix.junyu.databinding.MineSettingBindingImpl;
import com.mimerix.junyu.databinding.NewsItemHeaderBindingImpl;
import com.mimerix.junyu.databinding.TouchActionItemBindingImpl;
import com.mimerix.junyu.databinding.ViewUnconnectedDevice1BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static lookup tables, so every instance behaves the same. Adding a layout means
 * changing four places together: a LAYOUT_ constant, its put in the static block below, a switch
 * case in getDataBinder, and a tag entry in InnerLayoutIdLookup. A layout missing from any of them
 * is either not found or rejected.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local layout constants start at 1, not 0, because SparseIntArray.get returns 0 for a
   * missing key. The value 0 therefore means "not one of this app's layouts", and the lookups test
   * for a value greater than 0.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 2;

  private static final int LAYOUT_ACTIVITYHELPSIMPLE = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYLOGINCODE = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYMYDEVICES = 7;

  private static final int LAYOUT_ACTIVITYNEWSBANNER = 8;

  private static final int LAYOUT_ACTIVITYNEWSITEM = 9;

  private static final int LAYOUT_ACTIVITYTOUCHCONTROLS = 10;

  private static final int LAYOUT_ACTIVITYUPDATESOFTWARE = 11;

  private static final int LAYOUT_ACTIVITYVIDEO = 12;

  private static final int LAYOUT_BOTTOMSHEETTOUCHACTION = 13;

  private static final int LAYOUT_COMPONENTACTIONS = 14;

  private static final int LAYOUT_COMPONENTBLOCKTOUCHES = 15;

  private static final int LAYOUT_COMPONENTITEMMENU = 16;

  private static final int LAYOUT_COMPONENTITEMNEWS = 17;

  private static final int LAYOUT_COMPONENTITEMSWITCH = 18;

  private static final int LAYOUT_COMPONENTITEMTOUCHMENU = 19;

  private static final int LAYOUT_COMPONENTNOISECONTROL = 20;

  private static final int LAYOUT_COMPONENTSOUNDEFFECT = 21;

  private static final int LAYOUT_COMPONENTSOUNDEFFECTCIRCULAR = 22;

  private static final int LAYOUT_COMPONENTTOUCHMENU = 23;

  private static final int LAYOUT_FRAGMENTHOME = 24;

  private static final int LAYOUT_FRAGMENTMINE = 25;

  private static final int LAYOUT_FRAGMENTNEWS = 26;

  private static final int LAYOUT_HOMEHEADER = 27;

  private static final int LAYOUT_MINESETTING = 28;

  private static final int LAYOUT_NEWSITEMHEADER = 29;

  private static final int LAYOUT_TOUCHACTIONITEM = 30;

  private static final int LAYOUT_VIEWUNCONNECTEDDEVICE1 = 31;

  /**
   * The initial capacity of 31 equals the number of entries put in the static block, so filling
   * the table never has to grow it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Runs once when the class is initialized, before any instance method can read the table. Each
    // R.layout id gets its own local constant. If two puts used the same R.layout id, the later
    // put would overwrite the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_simple, LAYOUT_ACTIVITYHELPSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_code, LAYOUT_ACTIVITYLOGINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_devices, LAYOUT_ACTIVITYMYDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_banner, LAYOUT_ACTIVITYNEWSBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_item, LAYOUT_ACTIVITYNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_touch_controls, LAYOUT_ACTIVITYTOUCHCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_software, LAYOUT_ACTIVITYUPDATESOFTWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_touch_action, LAYOUT_BOTTOMSHEETTOUCHACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_actions, LAYOUT_COMPONENTACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_block_touches, LAYOUT_COMPONENTBLOCKTOUCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_item_menu, LAYOUT_COMPONENTITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_item_news, LAYOUT_COMPONENTITEMNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_item_switch, LAYOUT_COMPONENTITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_item_touch_menu, LAYOUT_COMPONENTITEMTOUCHMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_noise_control, LAYOUT_COMPONENTNOISECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_sound_effect, LAYOUT_COMPONENTSOUNDEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_sound_effect_circular, LAYOUT_COMPONENTSOUNDEFFECTCIRCULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_touch_menu, LAYOUT_COMPONENTTOUCHMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_header, LAYOUT_HOMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_setting, LAYOUT_MINESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_item_header, LAYOUT_NEWSITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.touch_action_item, LAYOUT_TOUCHACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_unconnected_device_1, LAYOUT_VIEWUNCONNECTEDDEVICE1);
  }

  /**
   * Finds the binding for one root view. It returns null when the layout id is not in the table.
   * It throws RuntimeException when the view has no tag, and IllegalArgumentException when the tag
   * does not match the layout. A non-null result is always a new binding built from the given
   * component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module, such as one of the dependency libraries, is absent here, so
    // get returns 0. The check below then fails and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be this app's. A view from a foreign
      // layout may have no tag at all, and must still get null instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be checked against its expected string,
        // so this fails at once instead of building a binding for an unverified view.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern. The tag must equal the literal string for that layout
      // exactly, and only then is the matching BindingImpl constructed. Otherwise the case throws,
      // so it never falls through to the next case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          // The literal is on the left of equals, so a non-String tag simply compares false and
          // leads to the exception, without a ClassCastException. For example, a view tagged
          // "layout/activity_base_0" and passed with R.layout.activity_base yields an
          // ActivityBaseBindingImpl. The same view passed with R.layout.activity_feedback throws.
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch between the layout id and the
          // view can be traced from the log.
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPSIMPLE: {
          if ("layout/activity_help_simple_0".equals(tag)) {
            return new ActivityHelpSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINCODE: {
          if ("layout/activity_login_code_0".equals(tag)) {
            return new ActivityLoginCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDEVICES: {
          if ("layout/activity_my_devices_0".equals(tag)) {
            return new ActivityMyDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSBANNER: {
          if ("layout/activity_news_banner_0".equals(tag)) {
            return new ActivityNewsBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSITEM: {
          if ("layout/activity_news_item_0".equals(tag)) {
            return new ActivityNewsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOUCHCONTROLS: {
          if ("layout/activity_touch_controls_0".equals(tag)) {
            return new ActivityTouchControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_touch_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATESOFTWARE: {
          if ("layout/activity_update_software_0".equals(tag)) {
            return new ActivityUpdateSoftwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_software is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETTOUCHACTION: {
          if ("layout/bottom_sheet_touch_action_0".equals(tag)) {
            return new BottomSheetTouchActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_touch_action is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTACTIONS: {
          if ("layout/component_actions_0".equals(tag)) {
            return new ComponentActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTBLOCKTOUCHES: {
          if ("layout/component_block_touches_0".equals(tag)) {
            return new ComponentBlockTouchesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_block_touches is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTITEMMENU: {
          if ("layout/component_item_menu_0".equals(tag)) {
            return new ComponentItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTITEMNEWS: {
          if ("layout/component_item_news_0".equals(tag)) {
            return new ComponentItemNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_item_news is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTITEMSWITCH: {
          if ("layout/component_item_switch_0".equals(tag)) {
            return new ComponentItemSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_item_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTITEMTOUCHMENU: {
          if ("layout/component_item_touch_menu_0".equals(tag)) {
            return new ComponentItemTouchMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_item_touch_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTNOISECONTROL: {
          if ("layout/component_noise_control_0".equals(tag)) {
            return new ComponentNoiseControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_noise_control is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSOUNDEFFECT: {
          if ("layout/component_sound_effect_0".equals(tag)) {
            return new ComponentSoundEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_sound_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSOUNDEFFECTCIRCULAR: {
          if ("layout/component_sound_effect_circular_0".equals(tag)) {
            return new ComponentSoundEffectCircularBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_sound_effect_circular is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTOUCHMENU: {
          if ("layout/component_touch_menu_0".equals(tag)) {
            return new ComponentTouchMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_touch_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEADER: {
          if ("layout/home_header_0".equals(tag)) {
            return new HomeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MINESETTING: {
          if ("layout/mine_setting_0".equals(tag)) {
            return new MineSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSITEMHEADER: {
          if ("layout/news_item_header_0".equals(tag)) {
            return new NewsItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_TOUCHACTIONITEM: {
          if ("layout/touch_action_item_0".equals(tag)) {
            return new TouchActionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for touch_action_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUNCONNECTEDDEVICE1: {
          if ("layout/view_unconnected_device_1_0".equals(tag)) {
            return new ViewUnconnectedDevice1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_unconnected_device_1 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local id is 0, meaning the layout id is unknown. Every known id
    // returns or throws inside its case.
    return null;
  }

  /**
   * Variant for layouts inflated with several root views. No switch case is defined here, so after
   * the tag check every path returns null, even for a layout in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the lookup. This guarantees views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id, the reverse of the check in getDataBinder. A null
   * tag returns 0 without touching the map. For example, "layout/fragment_home_0" yields
   * R.layout.fragment_home.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag returns 0, the same value used for "not found" elsewhere. Testing for null
    // before the Integer is unboxed avoids a NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Maps a BR id from 0 to 10 to the field name declared in BR. Any other id is absent from the
   * SparseArray, and get returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a new list on each call with exactly two mappers: the base adapters mapper from the
   * data binding library and the mapper from the com.chad library. The capacity of 2 matches the
   * two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Each call creates new mapper instances, so callers that need the same instance again must
    // keep the list themselves.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class, so the JVM fills this table only when convertBrIdToString first
   * touches it. Its ids and names must match BR one for one, or names returned for binding
   * variables would be wrong or null.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 11 matches the eleven ids, 0 to 10.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Id 0, "_all", is BR._all. It holds alongside the ten named binding variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "cancelOnClick");
      sKeys.put(2, "functionBean");
      sKeys.put(3, "itemName");
      sKeys.put(4, "leftIcon");
      sKeys.put(5, "macAddress");
      sKeys.put(6, "onClick");
      sKeys.put(7, "sheetTitle");
      sKeys.put(8, "version");
      sKeys.put(9, "versionTip");
      sKeys.put(10, "view");
    }
  }

  /**
   * Also a nested class, so the map is built on the first call to getLayoutId, not when
   * DataBinderMapperImpl itself loads. Its keys must be the same literal strings that the
   * getDataBinder cases compare against. Otherwise a tag accepted there could not be resolved
   * here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap is used because the keys are strings, which SparseArray cannot hold. The capacity
     * of 31 equals the number of entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each tag string maps to the same R.layout id that the outer lookup table keys on. A tag
      // that resolves here can therefore be passed straight back to getDataBinder as its layoutId.
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_help_simple_0", R.layout.activity_help_simple);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_code_0", R.layout.activity_login_code);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_my_devices_0", R.layout.activity_my_devices);
      sKeys.put("layout/activity_news_banner_0", R.layout.activity_news_banner);
      sKeys.put("layout/activity_news_item_0", R.layout.activity_news_item);
      sKeys.put("layout/activity_touch_controls_0", R.layout.activity_touch_controls);
      sKeys.put("layout/activity_update_software_0", R.layout.activity_update_software);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/bottom_sheet_touch_action_0", R.layout.bottom_sheet_touch_action);
      sKeys.put("layout/component_actions_0", R.layout.component_actions);
      sKeys.put("layout/component_block_touches_0", R.layout.component_block_touches);
      sKeys.put("layout/component_item_menu_0", R.layout.component_item_menu);
      sKeys.put("layout/component_item_news_0", R.layout.component_item_news);
      sKeys.put("layout/component_item_switch_0", R.layout.component_item_switch);
      sKeys.put("layout/component_item_touch_menu_0", R.layout.component_item_touch_menu);
      sKeys.put("layout/component_noise_control_0", R.layout.component_noise_control);
      sKeys.put("layout/component_sound_effect_0", R.layout.component_sound_effect);
      sKeys.put("layout/component_sound_effect_circular_0", R.layout.component_sound_effect_circular);
      sKeys.put("layout/component_touch_menu_0", R.layout.component_touch_menu);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/home_header_0", R.layout.home_header);
      sKeys.put("layout/mine_setting_0", R.layout.mine_setting);
      sKeys.put("layout/news_item_header_0", R.layout.news_item_header);
      sKeys.put("layout/touch_action_item_0", R.layout.touch_action_item);
      sKeys.put("layout/view_unconnected_device_1_0", R.layout.view_unconnected_device_1);
    }
  }
}
