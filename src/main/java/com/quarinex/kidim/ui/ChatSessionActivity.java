/*
 * Hosts the chat session screen. It shows a container layout and, after a short wait, adds a
 * ChatSessionFragment to it unless a fragment is already there; launch() starts it from a Context.
 */
package com.quarinex.kidim.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.quarinex.kidim.R;
import com.quarinex.kidim.ui.base.BaseActivity;

public class ChatSessionActivity extends BaseActivity {

	public static void launch(Context context) {
		Intent starter = new Intent(context, ChatSessionActivity.class);
		context.startActivity(starter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.chat_session_container;
	}

	@Override
	public void initView(View view) {

	}


	@Override
	public void initData(Bundle savedInstanceState) {
		// On first creation the fragment is added after 300 ms; after recreation
		// (savedInstanceState not null) there is no delay, and any restored fragment is kept.
		runDelayed(new Runnable() {
			@Override
			public void run() {
				FragmentManager fm = getSupportFragmentManager();
				// A fragment the system has restored into the container is kept as it is.
				if (fm.findFragmentById(R.id.fl_container) != null) {
					return;
				}
				FragmentTransaction ft = fm.beginTransaction();
				ft.add(R.id.fl_container, ChatSessionFragment.newInstance(true, true));
				ft.commit();
			}
		}, savedInstanceState == null ? 300L : 0L);

	}

	@Override
	public void onSaveState(Bundle outState) {
	}


}
