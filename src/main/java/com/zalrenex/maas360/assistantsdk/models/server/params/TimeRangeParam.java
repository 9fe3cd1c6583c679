/*
 * Named, scored parameter whose value is a time range. TimeRange keeps each end twice: once as a
 * long and once as a DateDetails, which splits into a Date (day, month, year) and a Time (hour,
 * minute, second, nano). TimeRange also keeps a matchingValue string. The static classes nest as
 * TimeRangeParam.TimeRange.DateDetails.Date and .Time, so outside code must qualify them by that
 * full path.
 */
package com.zalrenex.maas360.assistantsdk.models.server.params;

public class TimeRangeParam implements Param {

	public static class TimeRange {

		public static class DateDetails {

			/**
			 * Inside DateDetails the simple name Date means this nested class, so code here that
			 * needs java.util.Date must use the fully qualified name.
			 */
			public static class Date {

				private int day;
				private int month;
				private int year;

				protected Date() {
					super();
				}

				public int getDay() {
					return day;
				}

				public int getMonth() {
					return month;
				}

				public int getYear() {
					return year;
				}

			}

			public static class Time {

				private int hour;
				private int minute;
				/**
				 * nano is a long while the other time parts are ints.
				 */
				private long nano;
				private int second;

				protected Time() {
					super();
				}

				public int getHour() {
					return hour;
				}

				public int getMinute() {
					return minute;
				}

				public long getNano() {
					return nano;
				}

				public int getSecond() {
					return second;
				}

			}

			private Date date;
			private Time time;

			protected DateDetails() {
				super();
			}

			public Date getDate() {
				return date;
			}

			public Time getTime() {
				return time;
			}

		}

		/**
		 * Nothing in this class ties endDate to endDateDetail, or startDate to startDateDetail;
		 * each value is returned exactly as stored.
		 */
		private long endDate;
		private DateDetails endDateDetail;
		private String matchingValue;
		private long startDate;
		private DateDetails startDateDetail;

		protected TimeRange() {
			super();
		}

		public long getEndDate() {
			return endDate;
		}

		public DateDetails getEndDateDetail() {
			return endDateDetail;
		}

		public String getMatchingValue() {
			return matchingValue;
		}

		public long getStartDate() {
			return startDate;
		}

		public DateDetails getStartDateDetail() {
			return startDateDetail;
		}

	}

	private String name;
	private double score;
	private TimeRange value;

	protected TimeRangeParam() {
		super();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public double getScore() {
		return score;
	}

	public TimeRange getTimeRange() {
		return value;
	}

}
