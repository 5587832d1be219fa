package service;

import androidx.lifecycle.MutableLiveData;

import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.component.function.behaviortrack.model.MenuData;

import io.reactivex.Observable;

/** Behaviour tracking and the menu badges (counts shown on tool entries), as the screens use them. */
public interface BehaviorTrackService {

    /** Records one user action on the server. */
    void handleTrackModel(BehaviorTrackModel model);

    /** Asks the server again for the badge counts; the live data fires when one changed. */
    void refreshMarkCount();

    /** The badge count of a menu (by its name), 0 when it has none. */
    int getMarkCount(String key);

    /** Fires true when a badge count changed. */
    MutableLiveData<Boolean> getMarkCountLiveData2();

    /** The user's menus of a tab for an app. */
    Observable<MenuData> getMenuData(String tabCode, String appCode);
}
