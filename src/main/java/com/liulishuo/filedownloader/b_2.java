package com.liulishuo.filedownloader;

import android.os.SystemClock;

public class b_2 implements IDownloadSpeed.Monitor, IDownloadSpeed.Lookup {
   private long lastUpdateTime;
   private long lastBytes;
   private long startBytes;
   private long startTime;
   private int speed;
   private int minIntervalUpdateSpeed = 1000;

   @Override
   public void start(long startBytes) {
      this.startTime = SystemClock.uptimeMillis();
      this.startBytes = startBytes;
   }

   @Override
   public void end(long endBytes) {
      // Does nothing unless start has set a start time.
      if(this.startTime > 0L) {
         long diffBytes = endBytes - this.startBytes;
         this.lastUpdateTime = 0L;
         long diffTime = SystemClock.uptimeMillis() - this.startTime;
         // With no elapsed time the byte count itself is the speed. Otherwise it is bytes per
         // millisecond: 512000 bytes over 500 ms gives 1024.
         if(diffTime <= 0L) {
            this.speed = (int)diffBytes;
         } else {
            this.speed = (int)(diffBytes / diffTime);
         }

      }
   }

   @Override
   public void update(long currentBytes) {
      boolean notifyWithUpdate = true;
      // A non-positive interval turns update off completely.
      if(this.minIntervalUpdateSpeed > 0) {
         if(this.lastUpdateTime != 0L) {
            long updateTimeDiff = SystemClock.uptimeMillis() - this.lastUpdateTime;
            // While speed is still 0, any positive time gap refreshes it, so the first figure
            // appears before the interval has passed.
            if(updateTimeDiff < (long)this.minIntervalUpdateSpeed && (this.speed != 0 || updateTimeDiff <= 0L)) {
               notifyWithUpdate = false;
            } else {
               this.speed = (int)((currentBytes - this.lastBytes) / updateTimeDiff);
               this.speed = Math.max(0, this.speed);
            }
         }

         if(notifyWithUpdate) {
            this.lastBytes = currentBytes;
            this.lastUpdateTime = SystemClock.uptimeMillis();
         }

      }
   }

   @Override
   public void reset() {
      this.speed = 0;
      this.lastUpdateTime = 0L;
   }

   @Override
   public int getSpeed() {
      return this.speed;
   }

   @Override
   public void setMinIntervalUpdateSpeed(int minIntervalUpdateSpeed) {
      this.minIntervalUpdateSpeed = minIntervalUpdateSpeed;
   }
}
