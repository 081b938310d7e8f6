/*
 * Checks under Robolectric that the generated R tables, styleable attribute parsing and manifest
 * application attributes all agree with the packaged resources. Each test reads through the shared
 * context and its Resources and does not depend on any other test.
 */
package com.draralix.monster.survival.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
   private final Context context = RuntimeEnvironment.getApplication();
   /**
    * Field initializers run in textual order, so res must stay below context or it would be read
    * from a null context.
    */
   private final Resources res = context.getResources();

   @Test
   public void everyIdOfBothTablesNamesAResourceOfItsTypeAndName() throws Exception {
      // Both tables are expected to resolve into the app's own package, because every id is
      // checked against context.getPackageName().
      for (Class<?> table : new Class<?>[]{R.class, com.google.android.gms.admob.impl.license.R.class}) {
         for (Class<?> type : table.getClasses()) {
            // styleable is skipped because its fields hold attribute arrays and indices rather
            // than resource ids.
            if (type.getSimpleName().equals("styleable")) {
               continue;
            }
            for (Field field : type.getFields()) {
               // R fields are static, so no instance is needed to read them.
               int id = field.getInt(null);
               assertEquals(field.toString(), context.getPackageName(), res.getResourcePackageName(id));
               // Compares "type/name" from the R class with what the resource table reports. Dots
               // become underscores because field names cannot contain dots, so a style entry
               // Theme.Foo matches the field style/Theme_Foo.
               assertEquals(type.getSimpleName() + "/" + field.getName(),
                     res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
            }
         }
      }
   }

   @Test
   public void styleablesReadTheirAttributes() {
      // Builds an attribute set by hand and resolves it against LoadingImageView, so enum names
      // and literals are parsed into their declared values.
      TypedArray image = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
            .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
            .addAttribute(R.attr.imageAspectRatio, "1.5")
            .addAttribute(R.attr.circleCrop, "true").build(), R.styleable.LoadingImageView);
      // The -1 default makes a missing or unparsed attribute fail instead of matching by chance.
      assertEquals(2, image.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
      // A delta of 0 demands exact equality, which works because 1.5 is exactly representable as a
      // float.
      assertEquals(1.5f, image.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
      assertTrue(image.getBoolean(R.styleable.LoadingImageView_circleCrop, false));

      TypedArray button = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
            .addAttribute(R.attr.buttonSize, "icon_only")
            .addAttribute(R.attr.colorScheme, "light")
            .addAttribute(R.attr.scopeUris, "profile email").build(), R.styleable.SignInButton);
      assertEquals(2, button.getInt(R.styleable.SignInButton_buttonSize, -1));
      assertEquals(1, button.getInt(R.styleable.SignInButton_colorScheme, -1));
      // scopeUris comes back as the raw string, with the space kept and nothing split.
      assertEquals("profile email", button.getString(R.styleable.SignInButton_scopeUris));

      TypedArray ads = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
            .addAttribute(R.attr.adSize, "BANNER")
            .addAttribute(R.attr.adSizes, "BANNER,LARGE_BANNER")
            .addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
      assertEquals("BANNER", ads.getString(R.styleable.AdsAttrs_adSize));
      assertEquals("BANNER,LARGE_BANNER", ads.getString(R.styleable.AdsAttrs_adSizes));
      assertEquals("unit", ads.getString(R.styleable.AdsAttrs_adUnitId));
   }

   @Test
   public void applicationUsesTheTableAndColourStateListsPickByState() throws Exception {
      // GET_META_DATA is needed for app.metaData to be filled in.
      ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(),
            PackageManager.GET_META_DATA);
      assertEquals(R.string.app_name, app.labelRes);
      assertEquals(R.drawable.app_icon, app.icon);
      assertEquals(R.drawable.app_banner, app.banner);
      assertEquals(R.style.UnityThemeSelector, app.theme);
      assertEquals(res.getInteger(R.integer.google_play_services_version),
            app.metaData.getInt("com.google.android.gms.version"));

      ColorStateList text = res.getColorStateList(R.color.common_google_signin_btn_text_light, null);
      int enabled = android.R.attr.state_enabled;
      // An empty state set is not enabled, so the colour state list must resolve to its disabled
      // colour.
      assertEquals(res.getColor(R.color.common_google_signin_btn_text_light_disabled, null),
            text.getColorForState(new int[0], 0));
      assertEquals(res.getColor(R.color.common_google_signin_btn_text_light_pressed, null),
            text.getColorForState(new int[]{enabled, android.R.attr.state_pressed}, 0));
      assertEquals(res.getColor(R.color.common_google_signin_btn_text_light_focused, null),
            text.getColorForState(new int[]{enabled, android.R.attr.state_focused}, 0));
      // With only enabled set, neither the pressed nor the focused entry matches, so the list must
      // fall through to its default colour.
      assertEquals(res.getColor(R.color.common_google_signin_btn_text_light_default, null),
            text.getColorForState(new int[]{enabled}, 0));
   }
}
