/*
 * Serves a host activity or fragment with scoped ViewModel lookups, LiveData observation and
 * data-binding setup. The constructor decides from the host type whether it acts for an activity
 * or a fragment. That flag then picks the lifecycle owner, the binding call and the provider
 * scope. Providers for activity, fragment, application and parent-fragment scopes are built on
 * first request and reused. createBinding routes each request delegate's action LiveData of the
 * host's view models into one shared observer, which turns UiEvent action codes into calls on the
 * owning BSBaseActivity.
 */
package com.quarinex.basic.base.jetpack;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import databind.DataBindConfig;
import mvvm.MvvmHost;
import jetpack.UiEvent;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.base.BSBaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * @desc:  核心实现类
 */
public class JPMvvmHelper<B extends ViewDataBinding> {

    private FragmentActivity activity;
    private Fragment fragment;
    private boolean isActivityHost;
    private MvvmHost host;

    private ViewModelProvider.Factory factory;
    private ViewModelProvider appProvider;
    private ViewModelProvider activityProvider;
    private ViewModelProvider fragmentProvider;

    public JPMvvmHelper(MvvmHost host) {
        this.host = host;
        // An activity host must be a BSBaseActivity; any other activity type reaches the
        // exception.
        if (host instanceof BSBaseActivity) {
            activity = (BSBaseActivity) host;
            isActivityHost = true;
        } else if (host instanceof Fragment) {
            fragment = (Fragment) host;
            // The activity is read once here, so it stays null if the fragment is not yet
            // attached.
            activity = fragment.getActivity();
            isActivityHost = false;
        } else {
            throw new IllegalArgumentException("init mvvm param host must be activity or fragment !!!");
        }
    }

    @NonNull
    public <T extends JPBaseViewModel> T getActivityViewModel(@NonNull Class<T> modelClass) {
        // Scoped to the activity, so every fragment of that activity gets the same instance for a
        // given class.
        if (activityProvider == null) {
            activityProvider = new ViewModelProvider(activity);
        }
        return activityProvider.get(modelClass);
    }

    /**
     * The factory is built once and cached, so later calls return it whatever activity is passed.
     * A detached fragment host, or an activity without an application, still throws
     * IllegalStateException on each call.
     */
    public ViewModelProvider.Factory getViewModelFactory(Activity activity) {
        if (!isActivityHost) {
            checkFragmentAttached(fragment);
        }
        Application application = requireApplication(activity);
        if (factory == null) {
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return factory;
    }

    @NonNull
    public <T extends ViewModel> T getAppViewModel(@NonNull Class<T> modelClass) {
        if (appProvider == null) {
            appProvider = createAppProvider();
        }
        return appProvider.get(modelClass);
    }

    public ViewModelProvider createAppProvider() {

        // The application is the ViewModelStoreOwner, so these models outlive every activity. The
        // cast requires the application context to be a UVBaseApplication.
        return new ViewModelProvider((UVBaseApplication) activity.getApplicationContext(), getViewModelFactory(activity));
    }

    @NonNull
    public <T extends JPBaseViewModel> T getFragmentViewModel(@NonNull Class<T> modelClass) {
        if (fragmentProvider == null) {
            // Only usable for fragment hosts; for an activity host the fragment field is null.
            fragmentProvider = new ViewModelProvider(this.fragment);
        }
        return fragmentProvider.get(modelClass);
    }

    private Map<String, ViewModelProvider> parentFragmentProviders;

    public <T extends JPBaseViewModel> T getParentFragmentViewModel(@NonNull Fragment parentFragment, @NonNull
            Class<T> modelClass) {
        if (parentFragmentProviders == null) {
            parentFragmentProviders = new HashMap<>(3);
        }
        // Keyed by class name, so two parent fragment instances of the same class share the
        // provider built for the first one seen.
        ViewModelProvider provider = parentFragmentProviders.get(parentFragment.getClass().getName());
        if (provider == null) {
            provider = new ViewModelProvider(parentFragment);
            parentFragmentProviders.put(parentFragment.getClass().getName(), provider);
        }
        return provider.get(modelClass);
    }

    public <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull Observer<? super T> observer) {
        // For a fragment host this is the view lifecycle owner, which throws if there is no
        // fragment view yet or it has been destroyed.
        liveData.observe(getLifecycleOwner(), observer);
    }

    public B createBinding(int layoutResID, LayoutInflater inflater, ViewGroup container) {
        // Request observers are attached before any layout work, so they stay active even when no
        // binding is returned.
        JPBaseViewModel testViewModel = host.initViewModel();

        JPBaseViewModel[] jpBaseViewModels = host.initViewModels();

        observeRequests(testViewModel);
        if (jpBaseViewModels != null && jpBaseViewModels.length > 0) {
            for (JPBaseViewModel jpBaseViewModel : jpBaseViewModels) {
                observeRequests(jpBaseViewModel);
            }
        }
        // A layout id of zero or less, or a null DataBindConfig, skips binding and returns null.
        // The layout actually inflated comes from the config, not from layoutResID.
        if (layoutResID > 0) {
            DataBindConfig dataBindConfig = host.initDataBindConfig();
            if (null != dataBindConfig) {
                ViewDataBinding binding;
                if (isActivityHost) {
                    // An activity host gets its content view set here; a fragment host gets a
                    // binding whose root is not attached to the container, ready to return from
                    // onCreateView.
                    binding = DataBindingUtil.setContentView((AppCompatActivity) host, dataBindConfig.getLayout());
                } else {
                    binding = DataBindingUtil.inflate(inflater, dataBindConfig.getLayout(), container, false);
                }
                binding.setLifecycleOwner(isActivityHost ? (AppCompatActivity) host : (Fragment) host);
                SparseArray<Object> bindingParams = dataBindConfig.getBindingParams();
                // Each SparseArray key is used as a binding variable id and its value is set on
                // it, in index order.
                for (int i = 0; i < bindingParams.size(); i++) {
                    binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
                }
                return (B) binding;
            }
        }
        return null;
    }

    private void observeRequests(JPBaseViewModel requestViewModel) {
        if (null != requestViewModel) {
            // The action LiveData of each non-null request delegate is observed with the single
            // eventObserver, so every request feeds handleUiEvent.
            List<RequestDelegate> requests = requestViewModel.getRequests();
            if (null != requests) {
                for (RequestDelegate requestDelegate : requests) {
                    if (null != requestDelegate) {
                        // For a fragment host this is the view lifecycle owner, so these
                        // observations end when the fragment's view is destroyed.
                        LifecycleOwner owner = getLifecycleOwner();
                        requestDelegate.getActionLiveData().observe(owner, eventObserver);
                    }
                }
            }
        }

    }

    @NotNull
    private LifecycleOwner getLifecycleOwner() {
        return isActivityHost ? activity : fragment.getViewLifecycleOwner();
    }

    private void checkFragmentAttached(Fragment fragment) {
        if (fragment.getActivity() == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
    }

    private Application requireApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    private final Observer<UiEvent> eventObserver = new Observer<UiEvent>() {
        @Override
        public void onChanged(UiEvent uiEvent) {
            handleUiEvent(uiEvent);
        }
    };

    private void handleUiEvent(UiEvent uiEvent) {
        // Events are dropped when the activity is null or finishing, or is not a BSBaseActivity.
        // For a fragment host this is the activity captured in the constructor.
        if (null != activity && !activity.isFinishing() && activity instanceof BSBaseActivity) {
            BSBaseActivity bsBaseActivity = (BSBaseActivity) activity;
            // 这里是处理开放的UiEvent事件
            int action = uiEvent.getAction();
            // Code 5 finishes the activity, 3 shows the message as a toast, 1 shows loading, 2
            // hides it and 4 calls reLogin; any other code is ignored. For example, action 1 with
            // an empty message shows the default loading progress, and with text shows that text.
            switch (action) {
                case 5:
                    bsBaseActivity.finishActivity();
                    break;
                case 3:
                    String message = uiEvent.getMessage();
                    bsBaseActivity.showToast(message);
                    break;
                case 1:
                    String loadingMsg = uiEvent.getMessage();
                    if (TextUtils.isEmpty(loadingMsg)) {
                        bsBaseActivity.showLoadingProgress();
                    } else {
                        bsBaseActivity.showLoadingProgress(loadingMsg);
                    }
                    break;
                case 2:
                    bsBaseActivity.hideLoadingProgress();
                    break;
                case 4:
                    bsBaseActivity.reLogin();
                    break;
            }
        }
    }

}
