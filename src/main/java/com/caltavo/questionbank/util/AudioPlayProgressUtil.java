/*
 * Plays audio from a URL through a single MediaPlayer shared by all instances; the static
 * mAudioPlayUtils marks which instance owns it. play resets the player and prepares it
 * asynchronously. Once prepared, the player resumes from the instance's saved position, records
 * the duration and starts a Handler loop that pushes a 0–100 percentage to the SeekBar and the
 * ProgressListener. Starting another instance first stops the current one and saves its position;
 * completion clears the position and ownership.
 */
package com.caltavo.questionbank.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.radish.baselibrary.utils.ToastUtil;

/**
 * describe：音频播放工具类
 */
public class AudioPlayProgressUtil {

    /**
     * Created by the first play and reused afterwards; every instance plays through this one
     * player.
     */
    private static MediaPlayer mMediaPlayer;
    /**
     * Set false before each prepareAsync and true in the prepared callback; seekTo and stop check
     * it before touching the player.
     */
    private static boolean mPrepared;//播放器是否已准备完成
    private String url = "";//播放地址
    /**
     * Kept in milliseconds across stops so the next play of this instance resumes here; completion
     * sets it back to 0.
     */
    private int mCurrentPosition;//当前播放进度
    /**
     * Zero until this instance's first preparation finishes, so seekTo on a non-owning,
     * never-played instance maps every value to 0.
     */
    private int mDuration;//总时长
    /**
     * The instance that owns the player, or null when nothing is playing or preparing; play and
     * seekTo compare against it.
     */
    private static AudioPlayProgressUtil mAudioPlayUtils;
    private ProgressListener mListener;
    private SeekBar mSeekBar;
    private View mPlayView;

    public AudioPlayProgressUtil() {

    }

    public AudioPlayProgressUtil(View playView) {
        this.mPlayView = playView;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
    }

    /**
     * Polls the player position for the instance in msg.obj, turns it into a percentage and
     * re-posts itself with no delay. It runs until removeMessages(0) in stop, completion or the
     * next play ends the loop. Example: 30000 ms of 120000 ms gives 30000*100/120000 = 25.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AudioPlayProgressUtil util = (AudioPlayProgressUtil) msg.obj;
            if (util == null || mMediaPlayer == null) {
                return;
            }
            int currentPosition = mMediaPlayer.getCurrentPosition();
            util.setCurrentPosition(currentPosition);//记录最后播放的进度
            int progress = currentPosition * 100 / util.getDuration();//计算进度，这里没做检测是否被除尽，比如里面播放的总时长是 0
            // The SeekBar is only touched when the percentage changes, so polls within the same
            // percent leave it alone.
            if (util.getSeekBar() != null && progress != util.getSeekBar().getProgress()) {
                util.getSeekBar().setProgress(progress);
            }
            if (util.getProgressListener() != null) {
                util.getProgressListener().progress(progress, currentPosition, util.getDuration());
            }
            Message _msg = Message.obtain();
            _msg.what = 0;
            _msg.obj = util;
            sendMessageDelayed(_msg, 0);
        }
    };

    /**
     * Attaches the SeekBar whose release seeks playback, together with the listener; a null
     * SeekBar just sets the listener.
     */
    public void setProgressListener(SeekBar seekBar, ProgressListener progressListener) {
        this.mSeekBar = seekBar;
        if (mSeekBar != null) {
            mSeekBar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener(AudioPlayProgressUtil.this));
        }
        this.mListener = progressListener;
    }

    /**
     * 设置播放状态监听
     */
    public void setProgressListener(ProgressListener progressListener) {
        this.mListener = progressListener;
    }

    class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        private final AudioPlayProgressUtil playUtils;

        public MyOnSeekBarChangeListener(AudioPlayProgressUtil playUtils) {
            this.playUtils = playUtils;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        /**
         * Seeks only when the user lets go of the thumb; changes during the drag are ignored.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            playUtils.seekTo(seekBar.getProgress());
        }
    }

    public SeekBar getSeekBar() {
        return mSeekBar;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setPlayView(View playView) {
        this.mPlayView = playView;
    }

    public View getPlayView() {
        return this.mPlayView;
    }

    /**
     * Stores the URL, then passes this instance to the static play. If this instance already owns
     * the player, that call returns at once, even with a new URL.
     */
    public void play(String url) {
        this.url = url;
        play(this);
    }

    public String getUrl() {
        return url;
    }

    public ProgressListener getProgressListener() {
        return this.mListener;
    }

    /**
     * 按seekBar进度（0-100）跳转播放位置
     */
    public void seekTo(int position) {
        if (this == mAudioPlayUtils && !mPrepared) {
            return;//准备中，时长未知，不能跳转
        }
        // Example: SeekBar 40 with a duration of 200000 ms gives 40*200000/100 = 80000 ms. A
        // non-owning instance only stores the position, which its next play seeks to once
        // prepared.
        this.mCurrentPosition = position * this.mDuration / 100;
        if (this == mAudioPlayUtils) {
            mMediaPlayer.seekTo(mCurrentPosition);
        }
    }

    private static void play(final AudioPlayProgressUtil audioPlayUtils) {
        if (audioPlayUtils == mAudioPlayUtils) {
            //同一个实例正在播放，直接返回
            return;
        }
        // The listener is read once here, so the completion and error handlers use the listener
        // set before play, not one set later.
        final ProgressListener progressListener = audioPlayUtils.getProgressListener();
        try {
            if (mAudioPlayUtils != null) {
                stop();//没有停掉的会终止掉
            }
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            // reset returns the player to idle from whatever state stop left it in, which
            // setDataSource requires.
            mMediaPlayer.reset();
            mPrepared = false;
            mMediaPlayer.setDataSource(audioPlayUtils.getUrl());
            // Preparation is asynchronous, so play returns before sound starts; the prepared
            // callback does the actual start.
            mMediaPlayer.prepareAsync();
            //停止所有的消息处理
            mHandler.removeMessages(0);
            //开始播放前，部分状态处理
            if (progressListener != null) {
                progressListener.start();
            }
            if (audioPlayUtils.getPlayView() != null) {
                audioPlayUtils.getPlayView().setSelected(true);
            }
            mMediaPlayer.setOnPreparedListener(mp -> {
                mPrepared = true;
                //从上次记录的进度继续播放
                if (audioPlayUtils.getCurrentPosition() > 0) {
                    // The seek comes before start so a resumed instance continues from its saved
                    // millisecond position rather than the beginning.
                    mMediaPlayer.seekTo(audioPlayUtils.getCurrentPosition());
                }
                mMediaPlayer.start();

                // Duration is read only after preparation and stored before the first poll message
                // is sent, so the loop divides by this play's duration.
                int duration = mMediaPlayer.getDuration();
                LogUtils.e("duration:" + duration);
                audioPlayUtils.setDuration(duration);//获取音频总时长
                //启动消息轮询
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = audioPlayUtils;
                mHandler.sendMessage(msg);

            });
            //音频播放完毕的监听
            mMediaPlayer.setOnCompletionListener(mp -> {
                //播放完毕后的处理
                if (progressListener != null) {
                    // stop is reported before completion, so listeners that only handle stop still
                    // reset their play state.
                    progressListener.stop();
                    progressListener.completion();
                }
                if (audioPlayUtils.getPlayView() != null) {
                    audioPlayUtils.getPlayView().setSelected(false);
                }
                if (audioPlayUtils.getSeekBar() != null) {
                    audioPlayUtils.getSeekBar().setProgress(0);
                }
                audioPlayUtils.setCurrentPosition(0);//重置播放进度
                //停止所有的消息处理
                mHandler.removeMessages(0);
                // Releasing ownership lets a later play on this same instance proceed instead of
                // returning early.
                mAudioPlayUtils = null;
            });
            // Ownership is taken only after every setup step succeeded. On an exception
            // mAudioPlayUtils stays null, because stop already cleared it, so the next play starts
            // over.
            mAudioPlayUtils = audioPlayUtils;
        } catch (Exception e) {
            // Listener gets stop then fail, and the play view is deselected, undoing any selection
            // made earlier in the try block.
            if (progressListener != null) {
                progressListener.stop();
                progressListener.fail();
            }
            if (audioPlayUtils.getPlayView() != null) {
                audioPlayUtils.getPlayView().setSelected(false);
            }
            ToastUtils.showShort("播放音频失败");
            LogUtils.e("异常：" + e.toString());
            ToastUtil.showShort(e.getMessage());
            e.printStackTrace();
        }
    }

    private void setDuration(int duration) {
        this.mDuration = duration;
    }

    /**
     * Public and static, so any caller can end current playback without a reference to the owning
     * instance.
     */
    public static void stop() {
        if (mMediaPlayer != null) {
            if (mAudioPlayUtils != null) {
                // Position is saved only after preparation; this saved value is where the next
                // play of that instance resumes.
                if (mPrepared)
                    mAudioPlayUtils.setCurrentPosition((mMediaPlayer.getCurrentPosition()));//记录最后播放的进度
                if (mAudioPlayUtils.mListener != null) {
                    mAudioPlayUtils.mListener.stop();//通知停止
                }
                if (mAudioPlayUtils.getPlayView() != null)
                    mAudioPlayUtils.getPlayView().setSelected(false);
            }
            if (mPrepared) {
                mMediaPlayer.stop();//停止播放
            } else {
                mMediaPlayer.reset();//准备中无法stop，重置以取消准备
            }
            mPrepared = false;
        }
        if (mHandler != null) {
            // Clearing pending polls keeps the loop from updating a SeekBar or listener after
            // stop.
            mHandler.removeMessages(0);//停止所有的消息处理
        }
        mAudioPlayUtils = null;
    }

    /**
     * describe:播放状态监听
     */
    public static class ProgressListener {
        /**
         * Callbacks have empty bodies, so subclasses override only the ones they need. start fires
         * in play before preparation, progress on each poll, and stop comes before both fail and
         * completion.
         */
        public void start() {
        }//开始或重播

        public void stop() {
        }//停止或暂停

        public void progress(int progress, int position, int duration) {
        }//进度监听

        public void fail() {
        }//播放失败

        public void completion() {
        }//播放完毕
    }
}
