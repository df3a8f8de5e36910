/*
 * Holds one task: its title, pomo counts, deadline and creation times, and complete and active
 * flags, with value equality over every field. It can be sent between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and TaskCreator reads them back in
 * that same order to rebuild an equal Task. The extra constructor lets callers leave trailing
 * fields out by setting bits in a mask.
 */
package apps.tim.pomos.base.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Task implements Parcelable {
   /**
    * Android looks up this static field by name to rebuild Task instances from a Parcel, so it
    * must stay public and static.
    */
   public static final Parcelable.Creator CREATOR = new TaskCreator();
   private long id;
   private String title;
   private int pomo;
   private int currentPomo;
   private long deadline;
   private long created;
   private boolean complete;
   private boolean active;

   public final long getId() {
      return this.id;
   }

   public final String getTitle() {
      return this.title;
   }

   public final int getPomo() {
      return this.pomo;
   }

   public final int getCurrentPomo() {
      return this.currentPomo;
   }

   public final long getDeadline() {
      return this.deadline;
   }

   public final long getCreated() {
      return this.created;
   }

   public final boolean isComplete() {
      return this.complete;
   }

   public final boolean isActive() {
      return this.active;
   }

   /**
    * The title is checked up front and a null title throws, so title is non-null for every Task
    * built here or from a parcel.
    */
   public Task(long id, String title, int pomo, int currentPomo, long deadline, long created, boolean complete, boolean active) {
      Intrinsics.checkParameterIsNotNull(title, "title");
      this.id = id;
      this.title = title;
      this.pomo = pomo;
      this.currentPomo = currentPomo;
      this.deadline = deadline;
      this.created = created;
      this.complete = complete;
      this.active = active;
   }

   // Uses the default value for every parameter whose bit is set in mask.
   public Task(long id, String title, int pomo, int currentPomo, long deadline, long created, boolean complete, boolean active, int mask, DefaultConstructorMarker marker) {
      // Only the bits 4 to 128 are tested, so id and title are always passed through unchanged;
      // for example mask=12 (4+8) zeroes pomo and currentPomo and keeps the other fields.
      this(id, title, (mask & 4) != 0 ? 0 : pomo, (mask & 8) != 0 ? 0 : currentPomo, (mask & 16) != 0 ? 0L : deadline,
              (mask & 32) != 0 ? 0L : created, (mask & 64) != 0 ? false : complete, (mask & 128) != 0 ? false : active);
   }

   public boolean equals(Object o) {
      boolean result = true;
      if (this != o) {
         if (o instanceof Task && this.id == ((Task)o).id && Intrinsics.areEqual(this.title, ((Task)o).title) && this.pomo == ((Task)o).pomo && this.currentPomo == ((Task)o).currentPomo && this.deadline == ((Task)o).deadline && this.created == ((Task)o).created && this.complete == ((Task)o).complete && this.active == ((Task)o).active) {
            result = true;
         } else {
            result = false;
         }
      }

      return result;
   }

   public int hashCode() {
      // Fields are folded in declaration order with a multiplier of 31, and each long's high half
      // is XORed into its low half, so two tasks that are equal under equals get the same hash.
      int result = (int)(this.id ^ this.id >>> 32);
      String title = this.title;
      result = result * 31 + (title != null ? title.hashCode() : 0);
      result = (result * 31 + this.pomo) * 31;
      result += this.currentPomo;
      result = (result * 31 + (int)(this.deadline ^ this.deadline >>> 32)) * 31;
      result = (result + (int)(this.created ^ this.created >>> 32)) * 31;
      result = (result + (this.complete ? 1 : 0)) * 31;
      result += this.active ? 1 : 0;
      return result;
   }

   public String toString() {
      return "Task(id=" + this.id + ", title=" + this.title + ", pomo=" + this.pomo + ", currentPomo=" + this.currentPomo + ", deadline=" + this.deadline + ", created=" + this.created + ", isComplete=" + this.complete + ", isActive=" + this.active + ")";
   }

   public int describeContents() {
      return 0;
   }

   /**
    * The write order here (id, title, pomo, currentPomo, deadline, created, complete, active) must
    * match the read order in createFromParcel exactly, or the fields will be read into the wrong
    * slots.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      parcel.writeLong(this.id);
      parcel.writeString(this.title);
      parcel.writeInt(this.pomo);
      parcel.writeInt(this.currentPomo);
      parcel.writeLong(this.deadline);
      parcel.writeLong(this.created);
      // A Parcel has no boolean write here, so each flag is stored as the int 1 or 0.
      parcel.writeInt(this.complete ? 1 : 0);
      parcel.writeInt(this.active ? 1 : 0);
   }

   public static final class TaskCreator implements Creator {
      public Task createFromParcel(Parcel in) {
         Intrinsics.checkParameterIsNotNull(in, "in");
         // Java evaluates arguments left to right, so the reads consume the parcel in write order;
         // any non-zero int is read back as true.
         return new Task(in.readLong()
                 , in.readString(), in.readInt(), in.readInt(), in.readLong(), in.readLong(), in.readInt() != 0, in.readInt() != 0);
      }

      /**
       * Android uses this to size arrays of Task when it unparcels them.
       */
      public Task[] newArray(int size) {
         return new Task[size];
      }
   }
}
