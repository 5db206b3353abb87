/*
 * Maps Android layout resource IDs and root-view tags to the binding classes that wrap an inflated
 * view, and maps variable indices to variable names. Bindings for the app's screens and dialogs
 * and for the shared ad-common library are all keyed by IDs from the single R class imported here.
 * A caller holding a root view with a tag first resolves that tag to an ID through getLayoutId and
 * then passes the ID and view to getDataBinder. A zero or null result from either step means the
 * layout is not handled here. The mapper holds no mutable state, so its methods can be called in
 * any order.
 */
package android.databinding;

import android.view.View;

import com.sytatec.recording.R;
import com.sytatec.recording.databinding.ActivityHelpBinding;
import com.sytatec.recording.databinding.ActivityImageBinding;
import com.sytatec.recording.databinding.ActivityLoginBinding;
import com.sytatec.recording.databinding.ActivityMainBinding;
import com.sytatec.recording.databinding.ActivityMoreBinding;
import com.sytatec.recording.databinding.ActivityMyBinding;
import com.sytatec.recording.databinding.ActivityNewVideoPlayBinding;
import com.sytatec.recording.databinding.ActivityRegisterBinding;
import com.sytatec.recording.databinding.ActivitySettingBinding;
import com.sytatec.recording.databinding.ActivityVideoCompressionBinding;
import com.sytatec.recording.databinding.ActivityVipBinding;
import com.sytatec.recording.databinding.FragmentHomeBinding;
import com.sytatec.recording.databinding.FragmentMineBinding;
import com.sytatec.recording.databinding.FragmentVipBinding;
import com.sytatec.recording.databinding.InputDialogBinding;
import com.sytatec.recording.databinding.LayoutLoadingDialogBinding;
import com.sytatec.recording.databinding.LayoutRenameFileDialogBinding;
import com.sytatec.recording.databinding.LoadingViewBinding;
import com.xinqidian.adcommon.databinding.ActivityBaseBinding;
import com.xinqidian.adcommon.databinding.ActivityFeedbackBinding;
import com.xinqidian.adcommon.databinding.ActivityNewWebviewBinding;
import com.xinqidian.adcommon.databinding.CommentDialogBinding;
import com.xinqidian.adcommon.databinding.DialogPrivacyBinding;
import com.xinqidian.adcommon.databinding.EmptyViewBinding;
import com.xinqidian.adcommon.databinding.FragmentBaseBinding;
import com.xinqidian.adcommon.databinding.NetErrorViewBinding;
import com.xinqidian.adcommon.databinding.SureDialogBinding;

/**
 * Has package-private visibility, so only code in android.databinding can create it or call its
 * non-public lookups. Each method answers from a fixed switch or array.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 21;
  public DataBinderMapper() {
  }
  /**
   * Picks the binding class by layout ID and calls its static bind(view, component). The component
   * is passed through unchanged, so custom adapters it supplies apply to that binding. The view
   * must be the root inflated from that exact layout, because each binding class expects that
   * layout's structure.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The case labels are resource ID constants that are final and known at compile time, which is
    // what lets them serve in a switch. Adding a layout with bindings means adding a case here and
    // a matching tag case in getLayoutId.
    switch(layoutId) {
        case R.layout.activity_base:
          return ActivityBaseBinding.bind(view, bindingComponent);
        case R.layout.activity_feedback:
          return ActivityFeedbackBinding.bind(view, bindingComponent);
        case R.layout.activity_help:
          return ActivityHelpBinding.bind(view, bindingComponent);
        case R.layout.activity_image:
          return ActivityImageBinding.bind(view, bindingComponent);
        case R.layout.activity_login:
          return ActivityLoginBinding.bind(view, bindingComponent);
        case R.layout.activity_main:
          return ActivityMainBinding.bind(view, bindingComponent);
        case R.layout.activity_more:
          return ActivityMoreBinding.bind(view, bindingComponent);
        case R.layout.activity_my:
          return ActivityMyBinding.bind(view, bindingComponent);
        case R.layout.activity_new_video_play:
          return ActivityNewVideoPlayBinding.bind(view, bindingComponent);
        case R.layout.activity_new_webview:
          return ActivityNewWebviewBinding.bind(view, bindingComponent);
        case R.layout.activity_register:
          return ActivityRegisterBinding.bind(view, bindingComponent);
        case R.layout.activity_setting:
          return ActivitySettingBinding.bind(view, bindingComponent);
        case R.layout.activity_video_compression:
          return ActivityVideoCompressionBinding.bind(view, bindingComponent);
        case R.layout.activity_vip:
          return ActivityVipBinding.bind(view, bindingComponent);
        case R.layout.comment_dialog:
          return CommentDialogBinding.bind(view, bindingComponent);
        case R.layout.dialog_privacy:
          return DialogPrivacyBinding.bind(view, bindingComponent);
        case R.layout.empty_view:
          return EmptyViewBinding.bind(view, bindingComponent);
        case R.layout.fragment_base:
          return FragmentBaseBinding.bind(view, bindingComponent);
        case R.layout.fragment_home:
          return FragmentHomeBinding.bind(view, bindingComponent);
        case R.layout.fragment_mine:
          return FragmentMineBinding.bind(view, bindingComponent);
        case R.layout.fragment_vip:
          return FragmentVipBinding.bind(view, bindingComponent);
        case R.layout.input_dialog:
          return InputDialogBinding.bind(view, bindingComponent);
        case R.layout.layout_loading_dialog:
          return LayoutLoadingDialogBinding.bind(view, bindingComponent);
        case R.layout.layout_rename_file_dialog:
          return LayoutRenameFileDialogBinding.bind(view, bindingComponent);
        case R.layout.loading_view:
          return LoadingViewBinding.bind(view, bindingComponent);
        case R.layout.net_error_view:
          return NetErrorViewBinding.bind(view, bindingComponent);
        case R.layout.sure_dialog:
          return SureDialogBinding.bind(view, bindingComponent);
    }
    // Reached for any ID without a case, for example a plain layout that uses no data binding.
    // Callers must treat null as "no binding" rather than as an error.
    return null;
  }
  /**
   * Returns null for every layout ID, so none of the layouts mapped here can be bound from several
   * root views at once.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * Turns a root view's tag of the form "layout/<layout name>_0" back into that layout's resource
   * ID. For example, "layout/activity_main_0" yields R.layout.activity_main, while
   * "layout/activity_main_1" matches no case and yields 0.
   */
  int getLayoutId(String tag) {
    // A view with no tag cannot belong to a layout mapped here. Returning 0 here also avoids
    // calling hashCode on null.
    if (tag == null) {
      return 0;
    }
    // Switching on the string's hash turns the lookup into one integer jump, which is cheaper than
    // comparing the tag against every name in turn. The equals check inside each case then
    // confirms the exact text.
    final int code = tag.hashCode();
    switch(code) {
      // Every case follows the same pattern: a hash match alone is not trusted. A different string
      // with the same hash fails equals, breaks out of the switch, and ends in the final return 0
      // instead of giving the wrong layout.
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
        // Breaking instead of falling through keeps a failed equals check from running into the
        // next case's comparison.
        break;
      }
      case 76562174: {
        if(tag.equals("layout/loading_view_0")) {
          return R.layout.loading_view;
        }
        break;
      }
      case 538252574: {
        if(tag.equals("layout/comment_dialog_0")) {
          return R.layout.comment_dialog;
        }
        break;
      }
      case -438888604: {
        if(tag.equals("layout/fragment_vip_0")) {
          return R.layout.fragment_vip;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return R.layout.activity_setting;
        }
        break;
      }
      case 99566323: {
        if(tag.equals("layout/activity_new_video_play_0")) {
          return R.layout.activity_new_video_play;
        }
        break;
      }
      case -978359506: {
        if(tag.equals("layout/fragment_mine_0")) {
          return R.layout.fragment_mine;
        }
        break;
      }
      case 512881086: {
        if(tag.equals("layout/sure_dialog_0")) {
          return R.layout.sure_dialog;
        }
        break;
      }
      case 238844609: {
        if(tag.equals("layout/activity_feedback_0")) {
          return R.layout.activity_feedback;
        }
        break;
      }
      case 2121679072: {
        if(tag.equals("layout/activity_new_webview_0")) {
          return R.layout.activity_new_webview;
        }
        break;
      }
      case -1300519380: {
        if(tag.equals("layout/fragment_base_0")) {
          return R.layout.fragment_base;
        }
        break;
      }
      case -1872496024: {
        if(tag.equals("layout/activity_video_compression_0")) {
          return R.layout.activity_video_compression;
        }
        break;
      }
      case -1854282904: {
        if(tag.equals("layout/activity_my_0")) {
          return R.layout.activity_my;
        }
        break;
      }
      case -1951759572: {
        if(tag.equals("layout/layout_loading_dialog_0")) {
          return R.layout.layout_loading_dialog;
        }
        break;
      }
      case 1766961933: {
        if(tag.equals("layout/empty_view_0")) {
          return R.layout.empty_view;
        }
        break;
      }
      case 284392701: {
        if(tag.equals("layout/activity_help_0")) {
          return R.layout.activity_help;
        }
        break;
      }
      case -1640342301: {
        if(tag.equals("layout/activity_vip_0")) {
          return R.layout.activity_vip;
        }
        break;
      }
      case 1012181831: {
        if(tag.equals("layout/dialog_privacy_0")) {
          return R.layout.dialog_privacy;
        }
        break;
      }
      case 1273323859: {
        if(tag.equals("layout/input_dialog_0")) {
          return R.layout.input_dialog;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 1254093739: {
        if(tag.equals("layout/layout_rename_file_dialog_0")) {
          return R.layout.layout_rename_file_dialog;
        }
        break;
      }
      case 1332356449: {
        if(tag.equals("layout/activity_image_0")) {
          return R.layout.activity_image;
        }
        break;
      }
      case 2013163103: {
        if(tag.equals("layout/activity_register_0")) {
          return R.layout.activity_register;
        }
        break;
      }
      case 436941841: {
        if(tag.equals("layout/activity_more_0")) {
          return R.layout.activity_more;
        }
        break;
      }
      case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
          return R.layout.fragment_home;
        }
        break;
      }
      case -521286956: {
        if(tag.equals("layout/net_error_view_0")) {
          return R.layout.net_error_view;
        }
        break;
      }
      case 109121677: {
        if(tag.equals("layout/activity_base_0")) {
          return R.layout.activity_base;
        }
        break;
      }
    }
    // Zero is used as the "unknown tag" value. That covers tags with a different suffix, tags for
    // layouts not listed, and hash collisions.
    return 0;
  }
  /**
   * Turns a variable's numeric index into its name for messages and lookups by name. The index is
   * the position in sKeys, so 1 gives "baseViewModel" and 4 gives "viewModel".
   */
  String convertBrIdToString(int localId) {
    // The bounds check keeps negative or too-large indices, such as -1 or 5 with the five keys
    // here, from throwing ArrayIndexOutOfBoundsException. Those indices get null instead.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        return InnerBrLookup.sKeys[localId];
    }
    return null;
  }
    /**
     * Keeps the name table in a nested class, so the array is built only when the nested class is
     * first used, on the first call to convertBrIdToString. Index 0 holds "_all", and the other
     * names follow in alphabetical order. The order matters because each position must match the
     * numeric ID used for that variable elsewhere.
     */
    private static class InnerBrLookup {
    static String[] sKeys = new String[]{
            "_all"
            ,"baseViewModel"
            ,"content"
            ,"isAd"
            ,"viewModel"};
  }
}
