/*
 * Keeps fragments by position and switches one container between them so that only one shows at a
 * time. add() stores each fragment, its class-name tag and its optional arguments under the next
 * position. show() looks that tag up in the FragmentManager: the first time it adds the fragment,
 * and afterwards it shows it and hides the rest. The three maps share position keys. The static
 * helpers work directly on an activity's manager without the maps.
 */
package app.binding;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FragmentSwitcher {

    public FragmentManager fragmentManager;

    public Map<Integer, Fragment> fragments = new HashMap<>();

    public Map<Integer, String> fragmentTags = new HashMap<>();

    public Map<Integer, Bundle> fragmentArgs = new HashMap<>();

    public FragmentSwitcher(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void add(Fragment fragment,Bundle args) {
        fragments.put(fragments.size(), fragment);
        // Tags are class names, so two fragments of one class get the same tag and show() cannot
        // tell them apart.
        fragmentTags.put(fragmentTags.size(), fragment.getClass().getName());
        if (args==null)return;
        // Arguments are keyed by the position of the fragment they belong to
        fragmentArgs.put(fragments.size() - 1, args);
    }

    public void show(int position,int containerId) {
        String tag = fragmentTags.get(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        Fragment item = fragments.get(position);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        try {
            // No fragment with this tag is attached yet, so this is the first show for the
            // position: hide everything attached, then add.
            if (fragment == null) {
                //隐藏展示中的fragment
                if (fragmentManager.getFragments().size()>0){
                    List<Fragment>lists =fragmentManager.getFragments();
                    for (Fragment f : lists){
                        ft.hide(f);
                    }
                }
                try {
                    if(fragmentArgs != null && fragmentArgs.get(position)!= null) {
                        item.setArguments(fragmentArgs.get(position));
                        ft.add(containerId, item, tag);
                    }else {
                        item.setArguments(new Bundle());
                        // Without stored arguments, the instance added is a new one built by the
                        // public no-argument constructor rather than item. If that constructor
                        // fails, the exception is printed and the transaction commits with nothing
                        // added.
                        ft.add(containerId, (Fragment) item.getClass().getConstructor().newInstance(),tag);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                // The fragment is already attached: show it and hide every other fragment the
                // manager holds.
                Iterator<Fragment> iterator = fragmentManager.getFragments().iterator();
                while (iterator.hasNext()) {
                    Fragment temp = iterator.next();
                    if (fragment.equals(temp)) {
                        ft.show(temp);
                    } else {
                        ft.hide(temp);
                    }
                }
            }
            ft.commit();
        }catch (Exception e){
            // If commit() throws, the same transaction is retried with
            // commitNowAllowingStateLoss(); a second failure is only printed.
            try {
                ft.commitNowAllowingStateLoss();
            }catch (Exception ee){
                ee.printStackTrace();
            }
        }
    }


    /** Adds [fragments] to the activity's container at once, showing the one at [shown] and hiding the rest. */
    public static void addFragments(FragmentActivity activity, int containerId, int shown, Fragment... fragments) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != shown) ft.hide(fragments[i]);
        }
        // commitNow runs synchronously, so the fragments are attached when this returns.
        ft.commitNow();
    }

    /** Shows [fragment], one the activity holds, and hides its others. */
    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f == fragment) ft.show(f); else ft.hide(f);
        }
        ft.commit();
    }
}
