/*
 * Links an owning ParentJob to the job that getJob() returns, and reports that job as its parent.
 * A failure is forwarded to the owner through parentCancelled. Whether a throwable counts as a
 * cancellation cause is decided by that job's childCancelled.
 */
package unnamed;

final class ChildJobNode extends JobTask implements ChildJob {
    public final ParentJob owner;

    public ChildJobNode(ParentJob parentjob) {
        owner = parentjob;
    }

    @Override
    public boolean isCancellationCause(Throwable throwable1) {
        return getJob().childCancelled(throwable1);
    }

    @Override
    public Job getParent() {
        return getJob();
    }

    @Override
    public boolean isCompleted() {
        // Always reports itself as completed, whatever state the job is in.
        return true;
    }

    @Override
    public void onFailure(Throwable throwable1) {
        owner.parentCancelled(getJob());
    }
}
