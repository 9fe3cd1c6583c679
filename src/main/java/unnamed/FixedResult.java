/*
 * Status source that always returns the result it was built with and always reports itself as not
 * available.
 */
package unnamed;

final class FixedResult
  implements StatusSource
{
  private final TaskDispatcher value;
  
  public FixedResult(TaskDispatcher result)
  {
    this.value = result;
  }
  
  @Override
  public boolean isAvailable()
  {
    return false;
  }
  
  @Override
  public TaskDispatcher getStatus()
  {
    return this.value;
  }
  
  @Override
  public String toString()
  {
    return super.toString();
  }
}
