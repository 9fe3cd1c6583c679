/*
 * Background task that passes each ChunkInfo argument, in the given order, to the client's submit
 * method and produces no result.
 */
package unnamed;

public class ItemSubmitTask
  extends BaseAsyncTask<ChunkInfo, Void, Void>
{
  private final ContactSearchClient submitter;
  
  public ItemSubmitTask(ContactSearchClient paramContactSearchClient)
  {
    this.submitter = paramContactSearchClient;
  }
  
  @Override
  protected Void doInBackground(ChunkInfo... paramVarArgs)
  {
    int j = paramVarArgs.length;
    int i = 0;
    while (i < j)
    {
      ChunkInfo localChunkInfo = paramVarArgs[i];
      this.submitter.submit(localChunkInfo);
      i += 1;
    }
    return null;
  }
}
