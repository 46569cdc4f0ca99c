package ir.dalviro.successtools.b;

/**
 * Represents a reminder.
 */
public final class Reminder implements Comparable {

    private final int id;
    private String userId;
    private final long timestamp;
    private String dayName;
    /**
     * Stays 0 until setJobId is called once the reminder has been scheduled.
     */
    private int jobId;
    private int dayOfWeek;

    /**
     * Creates a new reminder with the given prarameters. The object isn't presisted anywhere
     * automatically.
     */
    public Reminder(int id, long timestamp, String userId, String dayName, int dayOfWeek) {
        this.id = id;
        this.timestamp = timestamp;
        this.dayName = dayName;
        this.userId = userId;
        this.dayOfWeek = dayOfWeek;
    }

    public final int getDayOfWeek() {
        return dayOfWeek;
    }

    public final int getId() {
        return id;
    }

    /**
     * Returns the Linux time in milliseconds when this timer goes off.
     */
    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the ID of the scheduled job.
     */
    public final int getJobId() {
        return jobId;
    }

    /**
     * Sets the job ID.
     */
    public final void setJobId(int jobId) {
        this.jobId = jobId;
    }

    /**
     * Returns an encoded settings string of the timer for presisting.
     */
    final String toPreferenceString() {
        // Fields are joined with '/' in a fixed order. For example, ID 3, timestamp 1000, job 7
        // and day "Mon" give "3/1000/7/Mon".
        return id + "/" + timestamp + "/" + jobId + "/" + dayName;
    }

    public final String getDayName() {
        return dayName;
    }

    /**
     * Orders by timestamp alone, so reminders set for the same millisecond compare equal whatever
     * their IDs. A non-Reminder argument throws ClassCastException.
     */
    @Override
    public final int compareTo(Object obj) {
        Reminder other = (Reminder) obj;
        if (this.timestamp < other.timestamp) {
            return -1;
        } else if (this.timestamp == other.timestamp) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Returns the same value as getId().
     */
    public final int getReminderId() {
        return id;
    }

    public final String getUserId() {
        return userId;
    }
}
