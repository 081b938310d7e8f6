/*
 * Exposes one permission name, prefixed with the app package, as a compile-time constant.
 */
package com.draralix.monster.survival.adventure;

public final class Manifest {
   public static final class permission {
      public static final String C2D_MESSAGE = "com.draralix.monster.survival.adventure.permission.C2D_MESSAGE";
   }
}
