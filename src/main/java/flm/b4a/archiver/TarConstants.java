package flm.b4a.archiver;

import anywheresoftware.b4a.BA;

/**
 * EOF_BLOCK is two 512-byte blocks; header and data blocks share one size.
 */
@BA.Hide 
public class TarConstants {
	
	/**
	 * This is a count of bytes in a "data block".
	 */
	public static final int DATA_BLOCK	= 512;
	/**
	 * The length of a TAR header block.
	 */
	public static final int HEADER_BLOCK	= 512;
	/**
	 * The length of a TAR end-of-file block.
	 */
	public static final int EOF_BLOCK	= 1024;
	

}
