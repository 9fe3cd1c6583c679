package unnamed;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.OpenOption;
import java.util.function.IntUnaryOperator;

public abstract class FileReadBuilder<T, B extends FileReadBuilder<T, B>>
    extends OriginBuilder<T, B> {

  /** Default open options. */
  private static final OpenOption[] DEFAULT_OPEN_OPTIONS = FileDeleter.NO_OPEN_OPTIONS;

  private int bufferSize;

  private int defaultBufferSize;

  private int maxSize;

  private Charset sourceCharset;

  private Charset targetCharset;

  private OpenOption[] openOptions;
  
  /**
   * Constructs a new instance with a buffer size of 8192 bytes, a maximum size of
   * {@link Integer#MAX_VALUE} and the platform default charset as source and target charset.
   */
  public FileReadBuilder() {
    // Both sizes start at 8192. defaultBufferSize is the fallback for requests that are not
    // positive.
    bufferSize = defaultBufferSize = 8192;
    this.maxSize = Integer.MAX_VALUE;
    sourceCharset = targetCharset = Charset.defaultCharset();
    openOptions = DEFAULT_OPEN_OPTIONS;
  }

  /** Operator verifying the requested size does not exceed the maximum length. */
  private final IntUnaryOperator limitOperator = requested -> {
    if (requested > maxSize) {
      return throwTooLarge(requested, maxSize);
    }
    return requested;
  };

  /** Operator limiting a requested size. */
  private IntUnaryOperator limiter = limitOperator;

  /**
   * Throws {@link IllegalArgumentException} for a requested size exceeding the maximum size.
   *
   * @param requested the requested size
   * @param maxSize the maximum size
   * @return never returns
   */
  private int throwTooLarge(int requested, int maxSize) {
    // %,d groups digits by the default locale. For example, 10000 against 8192 gives "Request
    // 10,000 exceeds maximum 8,192".
    throw new IllegalArgumentException(String.format("Request %,d exceeds maximum %,d", requested,
        maxSize));
  }

  /**
   * Limits a requested capacity to the set maximum size limit.
   *
   * @param requested the requested capacity
   * @return the limited size
   */
  private int limit(int requested) {
    return limiter.applyAsInt(requested);
  }

  /**
   * Gets the buffer size.
   * 
   * @return Returns the buffer size.
   */
  public int getBufferSize() {
    return bufferSize;
  }

  /**
   * Opens an {@link InputStream} using {@link #getOpenOptions()}.
   * 
   * @return A new input stream.
   */
  public InputStream openStream() {
    return getOrigin().open(getOpenOptions());
  }

  /**
   * Gets the open options.
   * 
   * @return the open options
   */
  public OpenOption[] getOpenOptions() {
    return openOptions;
  }

  /**
   * Sets the buffer size in bytes.
   * 
   * If the buffer size is less than or equal to zero ({@code <= 0}), then the {@link #defaultBufferSize} is used.
   * 
   * @param bufferSize the buffer size in bytes.
   * @return this builder instance.
   */
  public B setBufferSize(int bufferSize) {
    // A size of zero or less becomes defaultBufferSize before the limit check, so setBufferSize(0)
    // gives 8192. A size above maxSize throws and leaves bufferSize unchanged.
    this.bufferSize = limit(bufferSize <= 0 ? defaultBufferSize : bufferSize);
    return self();
  }
}
