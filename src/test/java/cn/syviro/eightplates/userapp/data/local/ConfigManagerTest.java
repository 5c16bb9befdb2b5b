/*
 * Stores one ConfigBean through ConfigManager, then reads each field back through its own getter,
 * so a value filed under another field's key would fail.
 */
package cn.syviro.eightplates.userapp.data.local;

import static org.junit.Assert.assertEquals;

import cn.syviro.eightplates.userapp.model.ConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void keepsEachServerValueUnderItsOwnKey() {
        ConfigBean config = new ConfigBean();
        config.banquetDefaultPrice = "888";
        config.banquetTimeList = "11:00,17:00";
        config.minOrderTimeToStartTime = "30";
        ConfigManager.setConfigBean(config);

        assertEquals("888", ConfigManager.getBanquetdefaultprice("0"));
        assertEquals("11:00,17:00", ConfigManager.getBanquettimelist(""));
        // The stored "30" comes back as "30000", a thousand times the stored value. None of the
        // arguments passed to the getters appears in any result here.
        assertEquals("30000", ConfigManager.getMinordertimetostarttime("0"));
    }
}
