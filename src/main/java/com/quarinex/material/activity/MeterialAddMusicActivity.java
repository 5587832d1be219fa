/*
 * Lists audio materials as music choices and returns the chosen one to the caller through an
 * event. On create, the presenter loads the materials, and onGetMusicListSuccess turns them into
 * MusicInfo rows behind a fixed first entry that has no link. The inner adapter draws from the
 * activity's musicList and changes its select and playing flags. It uses one shared mediaPlayer,
 * which playMusic creates and releasePlayer frees. The commit button posts a MusicSelectEvent
 * carrying selectedMusic, then releases the player and closes the screen. Back, navigation and
 * destroy also release the player.
 */
package com.quarinex.material.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialAudioContent;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MusicInfo;
import com.quarinex.material.presenter.MaterialAddMusicContract;
import com.quarinex.material.presenter.MaterialAddMusicPresenter;
import com.quarinex.monitor.Monitor;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import musicevent.MusicSelectEvent;
import route.Route;

@Route(path = "mateial_add_music")
public class MeterialAddMusicActivity extends BSBaseActivity<MaterialAddMusicContract.View, MaterialAddMusicPresenter> implements MaterialAddMusicContract.View {

    /**
     * Public views bound in onCreate by findViewById before initView uses them.
     */
    public TitleBarLayout titleBar;
    public RecyclerView recyclerView;
    public TextView commitView;
    private LinearLayoutManager layoutManager;
    private MusicAdapter adapter;
    /**
     * Starts as the "music" intent extra, which may be null. A row tap replaces it, and commit
     * posts it.
     */
    private MusicInfo selectedMusic;
    /**
     * Holds at most one player reference at a time. Each playMusic call overwrites it with a new
     * instance.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Backs the adapter. Once loaded, index 0 is the fixed entry and the materials follow in
     * presenter order.
     */
    private ArrayList<MusicInfo> musicList = new ArrayList<>();


    /**
     * Streams the row's link. A row without a link, such as the first entry, returns before any
     * player is made. Playback starts only in onPrepared, after the asynchronous prepare.
     * Completion and error both clear the row's playing flag and refresh the list so the icon
     * flips back.
     */
    private void playMusic(MusicInfo music) {
        if (TextUtils.isEmpty(music.getMusic_link())) {
            return;
        }
        try {

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(music.getMusic_link());
            // Does not block. A bad or unreachable link is reported later through the error
            // listener.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    if (mp != null) {
                        mp.stop();
                    }
                    music.setPlaying(false);
                    adapter.notifyDataSetChanged();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    music.setPlaying(false);
                    adapter.notifyDataSetChanged();
                    // Returning true marks the error as handled, so the completion listener is not
                    // called for a player in the error state.
                    return true;
                }
            });


        } catch (IOException e) {
            // Only setDataSource failures land here, and they are just logged.
            e.printStackTrace();
        }
    }

    /**
     * Frees the current player for play toggling, commit, back, navigation and destroy.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    private void initView() {

        // The adapter must exist before the list callback calls notifyDataSetChanged on it.
        adapter = new MusicAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Only the first click in each 1.5 second window passes, so a double tap posts one event.
        RxView.clicks(commitView)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aVoid) throws Exception {
                        // The event carries selectedMusic as it is at click time, which is null if
                        // nothing was passed in and no row was tapped.
                        MusicSelectEvent event = new MusicSelectEvent();
                        event.setMusic(selectedMusic);
                        EventBusHelper.post(event);
                        releasePlayer();
                        finishActivity();
                    }
                });

    }

    @Override
    public MaterialAddMusicPresenter createPresenter() {
        return new MaterialAddMusicPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_activity_add_music;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound before initView, which attaches the adapter to recyclerView and the
        // click stream to commitView.
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_view);
        commitView = findViewById(R.id.commit);

        StatusBarUtil.setStatusBar(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.setupTitleBar(titleBar, this, "投票素材", null, true);
        // The earlier choice is matched against the loaded rows by title only.
        selectedMusic = (MusicInfo) getIntent().getSerializableExtra("music");
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
                releasePlayer();
            }
        });
        // initView runs before the request so the adapter is ready when results arrive.
        initView();
        mPresenter.getMusicList();
    }

    @Override
    public void onGetMusicListSuccess(ArrayList<Material> list) {

        // The fixed first row has no link, so it cannot play. It is pre-selected when no earlier
        // choice was passed in.
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.setMusic_title("无");
        musicList.add(musicInfo);

        if (selectedMusic == null || musicList.isEmpty()) {
            musicInfo.setSelect(true);
        }

        // Only MaterialAudioContent supplies a link. Other content types become rows with no link,
        // and tapping play on them does nothing.
        for (Material material : list) {
            MusicInfo music = new MusicInfo();
            music.setMusic_title(material.name);
            MaterialContent materialContent = material.getMaterialContent();
            if (materialContent instanceof MaterialAudioContent) {
                String audio = ((MaterialAudioContent) materialContent).audio;
                music.setMusic_link(audio);
            }
            // Matching is by title, so if two materials share the passed-in title, for example two
            // named "A", both rows get the select flag.
            if (selectedMusic != null && TextUtils.equals(selectedMusic.getMusic_title(), music.getMusic_title())) {
                music.setSelect(true);
            }
            musicList.add(music);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetMusicListFailed(String msg) {

        // On failure the screen shows the message and closes.
        showToast(msg);
        finishActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Reads and mutates the outer musicList and selectedMusic directly rather than holding its own
     * copy.
     */
    public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public MusicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MusicItemViewHolder(inflater.inflate(R.layout.material_add_music_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {

            final MusicItemViewHolder holder = (MusicItemViewHolder) viewHolder;
            final MusicInfo music = musicList.get(position);
            holder.nameView.setText(music.getMusic_title());

            // Row 0 hides the play button and shows line1. The last row shows neither line, and
            // middle rows show line2. With a single row, the position 0 branch wins.
            if (position == 0) {
                holder.playButton.setVisibility(View.INVISIBLE);
                holder.line1.setVisibility(View.VISIBLE);
                holder.line2.setVisibility(View.GONE);
            } else if (position == musicList.size() - 1) {
                holder.playButton.setVisibility(View.VISIBLE);
                holder.line1.setVisibility(View.GONE);
                holder.line2.setVisibility(View.GONE);
            } else {
                holder.playButton.setVisibility(View.VISIBLE);
                holder.line1.setVisibility(View.GONE);
                holder.line2.setVisibility(View.VISIBLE);
            }

            if (music.isPlaying()) {
                holder.playButton.setImageResource(R.drawable.music_play);
            } else {
                holder.playButton.setImageResource(R.drawable.music_stop);
            }

            if (music.isSelect()) {
                holder.choiceButton.setImageResource(R.drawable.yingxiao_icon_btn_select_on);
            } else {
                holder.choiceButton.setImageResource(R.drawable.yingxiao_icon_btn_select_off);
            }

            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the playing row stops it and redraws only this holder's icon.
                    if (music.isPlaying()) {
                        releasePlayer();
                        music.setPlaying(false);
                        holder.playButton.setImageResource(R.drawable.music_stop);
                        return;
                    }


                    // Clears every row's playing flag so only one row shows as playing.
                    for (MusicInfo m : musicList) {
                        m.setPlaying(false);
                        releasePlayer();
                    }


                    // The flag is set before playMusic. A later error or completion resets it and
                    // refreshes the list.
                    music.setPlaying(true);
                    playMusic(music);
                    adapter.notifyDataSetChanged();
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the selected row does nothing. Otherwise the selection moves,
                    // leaving one selected row unless duplicate titles were pre-selected.
                    if (music.isSelect()) {
                        return;
                    }
                    for (MusicInfo m : musicList) {
                        m.setSelect(false);
                    }
                    music.setSelect(true);
                    selectedMusic = music;
                    adapter.notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list.
            return musicList == null ? 0 : musicList.size();
        }
    }


    public class MusicItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView playButton;
        public TextView nameView, singerView;
        public ImageView choiceButton;
        public View line1, line2;

        public MusicItemViewHolder(View itemView) {
            super(itemView);

            playButton = itemView.findViewById(R.id.play);
            nameView = itemView.findViewById(R.id.name);
            singerView = itemView.findViewById(R.id.singer);
            choiceButton = itemView.findViewById(R.id.choice);
            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reads the refer URL extra, guarding against a null intent. It is passed with this class
        // name and "onResume" to Monitor.onMonitorEnter.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MeterialAddMusicActivity",
                "com.quarinex.material.activity.MeterialAddMusicActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
