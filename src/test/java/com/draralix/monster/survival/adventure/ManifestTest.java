/*
 * Checks under Robolectric that the app's manifest declares the C2D_MESSAGE permission with
 * signature protection and also requests that same permission.
 */
package com.draralix.monster.survival.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
   @Test
   public void appDeclaresAndRequestsItsSignatureOnlyC2dMessagePermission() throws Exception {
      Context context = RuntimeEnvironment.getApplication();
      // GET_PERMISSIONS is needed for the permissions and requestedPermissions arrays to be filled
      // in for this package.
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
            PackageManager.GET_PERMISSIONS);
      // orElseThrow fails the test when no declared permission has exactly this name.
      PermissionInfo declared = Arrays.stream(info.permissions)
            .filter(p -> p.name.equals(Manifest.permission.C2D_MESSAGE)).findFirst().orElseThrow();
      assertEquals(PermissionInfo.PROTECTION_SIGNATURE, declared.getProtection());
      assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
   }
}
