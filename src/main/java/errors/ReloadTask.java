/*
 * A CallbackTask whose fire step calls reload on the ReloadOwner given at construction.
 */
package errors;

import tasks.CallbackTask;

public final class ReloadTask extends CallbackTask {
   public final ReloadOwner owner;

   public ReloadTask(ReloadOwner owner) {
      this.owner = owner;
   }

   @Override
   public final void fire() {
      this.owner.reload();
   }
}
