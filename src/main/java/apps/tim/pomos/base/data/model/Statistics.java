/*
 * Immutable record of a statistics entry with an id, a date and a completed count, with value
 * equality over all three fields.
 */
package apps.tim.pomos.base.data.model;

public final class Statistics {
   private long date;
   private int completed;
   public long getId() { return this.id; }
   private long id;
   public final long getDate() {
      return this.date;
   }

   public final int getCompleted() {
      return this.completed;
   }

   public Statistics(long id, long date, int completed) {
      this.id = id;
      this.date = date;
      this.completed = completed;
   }

   public boolean equals(Object o) {
      return this == o || (o instanceof Statistics && this.id == ((Statistics)o).id && this.date == ((Statistics)o).date && this.completed == ((Statistics)o).completed);
   }

   public int hashCode() {
      // Each long is folded by XORing its high 32 bits into its low 32 bits, then the parts are
      // combined with a multiplier of 31; for example id=1, date=0 and completed=2 give 1*31+0=31,
      // then 31*31+2=963.
      int result = (int)(this.id ^ this.id >>> 32) * 31 + (int)(this.date ^ this.date >>> 32);
      result = result * 31 + this.completed;
      return result;
   }

   public String toString() {
      return "Statistics(id=" + this.id + ", date=" + this.date + ", completed=" + this.completed + ")";
   }
}
