/*
 * Gives a record count, index lookups of feedback lists, and the AppFeedbackModel records.
 */
package unnamed;

import java.util.List;

public interface RecordSource {

  int getCount();

  int indexOfRecord(List<AppFeedbackModel> feedbackList);

  int lastIndexOfRecord(List<AppFeedbackModel> feedbackList);

  List<AppFeedbackModel> getRecords();
}
