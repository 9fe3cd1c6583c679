/*
 * Wraps another InputStream and forwards each overridden call to it. Any IOException thrown by a
 * read or skip is recorded, so getException can report it after the stream has been consumed.
 * Instances come from a shared queue through obtain and go back through recycle, which clears the
 * wrapped stream and the recorded error.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public final class PooledInputStream extends InputStream {
   /**
    * Shared by every thread, so each poll and offer is done while holding the queue's lock.
    */
   private static final Queue<PooledInputStream> POOL = QueueUtils.createQueue(0);
   private IOException exception;
   private InputStream wrapped;

   PooledInputStream() {
   }

   public static PooledInputStream obtain(InputStream stream) {
      PooledInputStream pooled;
      synchronized (POOL) {
         pooled = POOL.poll();
      }
      // An empty queue yields null, and a fresh instance is then built outside the lock.
      if (pooled == null) {
         pooled = new PooledInputStream();
      }

      // A pooled instance carries no stream until this call attaches the caller's one.
      pooled.setStream(stream);
      return pooled;
   }

   public IOException getException() {
      return this.exception;
   }

   @Override
   public int available() throws IOException {
      return this.wrapped.available();
   }

   /**
    * The wrapped stream is not closed here, only dropped, so it must be closed separately. After
    * recycle the instance has no stream, and the caller must not use it again.
    */
   public void recycle() {
      this.exception = null;
      this.wrapped = null;
      synchronized (POOL) {
         POOL.offer(this);
      }
   }

   @Override
   public void close() throws IOException {
      this.wrapped.close();
   }

   void setStream(InputStream stream) {
      this.wrapped = stream;
   }

   @Override
   public void mark(int readLimit) {
      this.wrapped.mark(readLimit);
   }

   @Override
   public boolean markSupported() {
      return this.wrapped.markSupported();
   }

   @Override
   public int read() throws IOException {
      try {
         return this.wrapped.read();
      } catch (IOException e) {
         // The error is stored before rethrowing so getException can return it later. Only read
         // and skip record errors; available, close, mark and reset do not.
         this.exception = e;
         throw e;
      }
   }

   @Override
   public synchronized void reset() throws IOException {
      this.wrapped.reset();
   }

   @Override
   public long skip(long byteCount) throws IOException {
      try {
         return this.wrapped.skip(byteCount);
      } catch (IOException e) {
         this.exception = e;
         throw e;
      }
   }

   @Override
   public int read(byte[] buffer) throws IOException {
      try {
         return this.wrapped.read(buffer);
      } catch (IOException e) {
         this.exception = e;
         throw e;
      }
   }

   @Override
   public int read(byte[] buffer, int offset, int byteCount) throws IOException {
      try {
         return this.wrapped.read(buffer, offset, byteCount);
      } catch (IOException e) {
         this.exception = e;
         throw e;
      }
   }
}
