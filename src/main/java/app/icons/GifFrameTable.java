/*
 * Maps the key GIF_Dice to an array of six drawable ids, ordered gif_dice_01 to gif_dice_06, built
 * once when the class is first used.
 */
package app.icons;

import com.aldavia.boba.R;

import collection.CompactMap;

public abstract class GifFrameTable {
    public static final CompactMap gifFrames;
	
	static {
        gifFrames = new CompactMap(0);
        
        gifFrames.put("GIF_Dice", new int[]{R.drawable.gif_dice_01, R.drawable.gif_dice_02, R.drawable.gif_dice_03, 
            R.drawable.gif_dice_04, R.drawable.gif_dice_05, R.drawable.gif_dice_06});
	}
}
