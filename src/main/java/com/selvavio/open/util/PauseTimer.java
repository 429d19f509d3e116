/*
 * Counts down a fixed duration on a Handler, calling onTick about every interval ms with the
 * remaining time and onFinish once it reaches zero. Elapsed time is rebuilt from the current run's
 * startTime plus pauseTime, the total of earlier runs. This lets pause and resume keep the
 * countdown continuous.
 */
package com.selvavio.open.util;

import android.os.Handler;

public abstract class PauseTimer {
    public Handler handler ;
    public long countdownTime;
    public long interval;
    public boolean isRunning;
    public long startTime;
    /**
     * Sum of run time before the last pause. Example: start at 0, pause at 3000, resume at 10000;
     * at 12000 elapsed is 2000 + 3000 = 5000.
     */
    public long pauseTime;

    public PauseTimer(long millisInFuture) {
        // The Handler binds to the constructing thread's Looper, and every tick runs there.
        this.handler = new Handler();
        this.isRunning = false;
        this.pauseTime = 0;
        this.countdownTime = millisInFuture;
        this.interval = 1000;
    }
    public PauseTimer(long millisInFuture,long interval) {
        this.handler = new Handler();
        this.isRunning = false;
        this.pauseTime = 0;
        this.countdownTime = millisInFuture;
        this.interval = interval;
    }
    public abstract void onFinish();
    public abstract void onTick(long millisUntilFinished);

    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                // 计算剩余时间
                long elapsedTime = System.currentTimeMillis() - startTime +pauseTime;
                long remainingTime = countdownTime - elapsedTime;
                // At or past zero the timer reports 0 and stops before onFinish runs.
                if(remainingTime <=0){
                    onTick(0);
                    stop();
                    onFinish();
                }else{
                    onTick(remainingTime);
                    // 继续执行计时器
                    handler.postDelayed(this, interval);
                }

            }
        }
    };

    /**
     * start keeps pauseTime, so call reset first to count the full duration again.
     */
    public void start() {
        isRunning = true;
        startTime = System.currentTimeMillis() ;
        handler.post(timerRunnable);
    }

    public void stop() {
        isRunning = false;
        handler.removeCallbacks(timerRunnable);
    }

    public void pause() {
        if (isRunning) {
            isRunning = false;
            pauseTime += (System.currentTimeMillis()-startTime) ;
            handler.removeCallbacks(timerRunnable);
        }
    }

    public void resume() {
        if (!isRunning) {
            isRunning = true;
            startTime = System.currentTimeMillis() ;
            // The first tick after resume comes one interval later, not at once.
            handler.postDelayed(timerRunnable, interval);
        }
    }

    public void reset() {
        isRunning = false;
        pauseTime = 0;
        handler.removeCallbacks(timerRunnable);
    }

}
