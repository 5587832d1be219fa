/*
 * Shows a hosted share page inside this panel and routes share actions from it to channels.
 * onCreate fills shareMap with each channel from the inherited channels list under a string key.
 * initShareViews first hands a BehaviorSubject to the hosted page and subscribes to it, then adds
 * the page as a child fragment. Each key the page emits is looked up in shareMap, and the matching
 * channel's share runs on the main thread.
 */
package com.quarinex.kwmoduleshare.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quarinex.kwmoduleshare.R
import com.quarinex.kwmoduleshare.impl.CopyLinkShareChannel
import com.quarinex.kwmoduleshare.impl.DingTalkShareChannel
import com.quarinex.kwmoduleshare.impl.MoreShareChannel
import com.quarinex.kwmoduleshare.impl.QqShareChannel
import com.quarinex.kwmoduleshare.impl.SaveImageShareChannel
import com.quarinex.kwmoduleshare.impl.SmsShareChannel
import com.quarinex.kwmoduleshare.impl.WeWorkImageShareApp
import com.quarinex.kwmoduleshare.impl.WeWorkMiniProgramShareApp
import com.quarinex.kwmoduleshare.impl.WeWorkShareApp
import com.quarinex.kwmoduleshare.impl.WechatMiniProgramChannel
import com.quarinex.kwmoduleshare.impl.WechatShareChannel
import com.quarinex.kwmoduleshare.impl.WeiboShareChannel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miniprogram.MiniProgramShareChannel
import sharepanel.SelfFragment
import oc.ShareChannel
import sharemodel.ShareParam

class KwShareStubFragment : KwShareFragment() {

    companion object Factory {
        /**
         * This tag is given to the hosted child fragment on both the normal and the fallback
         * replace path.
         */
        private const val FRAGMENT_TAG = "tag_fragment_real"

        /**
         * The share parameters are set right after construction, before attachment, so onCreate
         * and initShareViews can read them.
         */
        fun createInstance(shareParamBox: ShareParam): KwShareStubFragment {
            return KwShareStubFragment().also {
                it.setShareParamBox(shareParamBox)
            }
        }
    }

    /**
     * Maps a key to its channel, with insertion order following the channels list. The map is
     * created on first access.
     */
    private val shareMap: MutableMap<String, ShareChannel> by lazy { LinkedHashMap<String, ShareChannel>() }

    @SuppressLint("CheckResult")
    private fun replaceFragment(fragment: Fragment?, @IdRes targetId: Int) {
        // Without a fragment or a shareEntity nothing is added, and the container stays empty.
        if (fragment == null || shareEntity == null) {
            return
        }
        val childFragmentManager = childFragmentManager
        // Looks up a child fragment by this panel's own tag; if one exists, the method returns
        // without adding the page.
        var tempFragment = childFragmentManager.findFragmentByTag(tag)
        if (tempFragment != null) {
            return
        }

        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            childFragmentManager.beginTransaction().replace(targetId, fragment, FRAGMENT_TAG).commitAllowingStateLoss()
        }

        // The exception handler falls back to the same replace without binding, so the child
        // fragment is still shown if anything in this coroutine throws.
        lifecycleScope.launch (exceptionHandler) {
            withContext(Dispatchers.Main) {
                if (fragment is SelfFragment) {
                    // Bound before the replace, so the child's view filters the channels it holds.
                    fragment.setShareRule(shareParamBox)
                }
                val transaction = childFragmentManager.beginTransaction()
                // commitAllowingStateLoss does not throw when state was already saved, but the
                // transaction may then be lost on restore.
                transaction.replace(targetId, fragment, FRAGMENT_TAG).commitAllowingStateLoss()
            }
        }

    }

    private fun registerShareFragments() {
        // A null channels list registers nothing, so every emitted key is later filtered out. The
        // first matching branch wins, and of two channels under the same key only the later one is
        // kept.
        channels?.forEach {
            when (it) {
                is CopyLinkShareChannel -> {
                    shareMap["8"] = it
                }

                is SmsShareChannel -> {
                    shareMap["10"] = it
                }

                is SaveImageShareChannel -> {
                    shareMap["2"] = it
                }

                is DingTalkShareChannel -> {
                    shareMap["3"] = it
                }

                is MiniProgramShareChannel -> {
                    shareMap["6"] = it
                }

                is WechatMiniProgramChannel -> {
                    shareMap["16"] = it
                }

                is WechatShareChannel -> {
                    // The key comes from the channel's own channel property, so Wechat channels
                    // with different channel values get separate entries.
                    shareMap[it.channel] = it
                }

                is WeWorkMiniProgramShareApp -> {
                    shareMap["15"] = it
                }

                is WeWorkImageShareApp -> {
                  shareMap["14"] = it
                }

                is WeWorkShareApp -> {
                    shareMap["17"] = it
                }

                is QqShareChannel -> {
                    shareMap["9"] = it
                }

                is WeiboShareChannel -> {
                    shareMap["7"] = it
                }

                is MoreShareChannel -> {
                    shareMap["13"] = it
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeShareActions() {
        // A new subject is created on each call; the hosted page receives it below, and it is the
        // only source of keys dispatched here.
        val behaviorSubject = BehaviorSubject.create<String>()

        // Share actions are wired only when the hosted fragment implements SelfFragment.
        // Any other fragment is shown but never triggers a channel.
        if (shareParamBox.fragmentSelf !is SelfFragment) {
            return
        }

        (shareParamBox.fragmentSelf as SelfFragment)
            .setChannelSubject(behaviorSubject)

        // BehaviorSubject replays its latest key to a new subscriber. A key with no registered
        // channel is filtered out, so it is a no-op.
        behaviorSubject
            .filter { shareMap[it] != null }
            .map { shareMap[it] }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An exception thrown by share goes to the error consumer, and that ends the
                // subscription, so later keys are no longer dispatched.
                it?.share(
                    this,
                    shareParamBox,
                    shareKey,
                    this@KwShareStubFragment
                )
            }, { it.printStackTrace() })
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration runs in onCreate so the map is filled before the view subscribes
        // to share actions.
        registerShareFragments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the container adds the view itself. minimumWidth is set to the
        // display width, for example 1080 on a 1080-pixel-wide screen, so the panel is at least
        // full width.
        return inflater.inflate(R.layout.share_fragment_stub, container, false)
            .also {
                it.minimumWidth = resources.displayMetrics.widthPixels
            }
    }

    override fun initShareViews(rootView: View) {
        // the hosted page may create its view (and emit its channel) as soon as it is added, before
        // this panel's onActivityCreated: it gets the subject first
        subscribeShareActions()
        // The subscription is made before the replace, so a key emitted while the page is being
        // added already has a subscriber.
        replaceFragment(shareParamBox.getFragmentSelf(), R.id.share_fl_container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
