/*
 * Wraps an inflated activity_permission tree so callers reach its views through typed fields
 * instead of lookups. inflate builds the tree from the layout and passes its root to bind. bind
 * finds each of the eleven child views by id, throws on the first one missing, and hands them to
 * the private constructor in a fixed order. The root itself must be a LinearLayout, since bind
 * casts it to that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

/** View binding for activity_permission: the title bar, its back button and the storage, location and notification rows. */
public final class PermissionBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; bind casts the view it is given to this
   * type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView storageState;

  @NonNull
  public final TextView storageRequest;

  @NonNull
  public final ImageView storageGranted;

  @NonNull
  public final TextView locationState;

  @NonNull
  public final TextView locationRequest;

  @NonNull
  public final ImageView locationGranted;

  @NonNull
  public final TextView notificationState;

  @NonNull
  public final TextView notificationRequest;

  @NonNull
  public final ImageView notificationGranted;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists.
   */
  private PermissionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout titleBar, @NonNull ImageView back, @NonNull TextView storageState, @NonNull TextView storageRequest, @NonNull ImageView storageGranted, @NonNull TextView locationState, @NonNull TextView locationRequest, @NonNull ImageView locationGranted, @NonNull TextView notificationState, @NonNull TextView notificationRequest, @NonNull ImageView notificationGranted) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.back = back;
    this.storageState = storageState;
    this.storageRequest = storageRequest;
    this.storageGranted = storageGranted;
    this.locationState = locationState;
    this.locationRequest = locationRequest;
    this.locationGranted = locationGranted;
    this.notificationState = notificationState;
    this.notificationRequest = notificationRequest;
    this.notificationGranted = notificationGranted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand. The parent still supplies layout
    // params during inflation, but bind receives the layout's own root rather than the parent that
    // inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionBinding bind(@NonNull View rootView) {
    // The order of these ids is the order of the constructor's view parameters after the root:
    // found[0] is the title bar and found[10] the notification granted icon. Reordering one list
    // without the other puts views into the wrong fields or fails a cast.
    int[] ids = {R.id.title_bar, R.id.back, R.id.storage_state, R.id.storage_request, R.id.storage_granted, R.id.location_state, R.id.location_request, R.id.location_granted, R.id.notification_state, R.id.notification_request, R.id.notification_granted};
    View[] found = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Searches the root's descendants; null means the layout has no view with this id.
      found[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (found[i] == null) {
        // Turns the numeric id into its resource name, ending in id/storage_state for example, so
        // the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Each cast throws ClassCastException if the layout's view with that id is not the field's
    // type.
    return new PermissionBinding((LinearLayout) rootView, (FrameLayout) found[0], (ImageView) found[1], (TextView) found[2], (TextView) found[3], (ImageView) found[4], (TextView) found[5], (TextView) found[6], (ImageView) found[7], (TextView) found[8], (TextView) found[9], (ImageView) found[10]);
  }
}
