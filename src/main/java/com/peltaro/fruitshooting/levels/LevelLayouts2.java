/*
 * Returns one of fifteen fixed integer tables, each 68 entries long, chosen by index. getLayout is
 * the single entry point. On each call it allocates all fifteen arrays and fills every slot with a
 * literal. It then stores them into the shared static layouts array at positions 0 to 14 and
 * returns the entry at the requested position. Entries hold -1 or values from 0 to 8, and the code
 * gives those values no meaning of its own, so their reading belongs to whatever consumes the
 * returned array. No call order is needed, though layouts holds only nulls until the first call.
 */
package com.peltaro.fruitshooting.levels;

/**
 * Holds no instance state: the data lives in one static field and one static method, so callers
 * use it without creating an instance.
 */
public class LevelLayouts2 {
	/**
	 * Has fifteen slots, matching the fifteen arrays built in getLayout. The size is fixed here,
	 * so adding a sixteenth table also means raising this number; otherwise storing into
	 * layouts[15] throws ArrayIndexOutOfBoundsException. Every entry is null until getLayout first
	 * runs. Each later call replaces every entry with newly allocated arrays, so a reference
	 * obtained earlier keeps its contents but is no longer the array the field holds.
	 */
	static int[][] layouts = new int[15][];
	/**
	 * Valid i is 0 to 14. Any other value, including a negative one, makes the final array access
	 * throw ArrayIndexOutOfBoundsException, but only after all fifteen tables have been built and
	 * stored. Because the tables are rebuilt on every call, a caller may change the returned array
	 * without affecting the next call. For example, writing 7 into getLayout(3)[0] and then
	 * calling getLayout(3) again yields a new array whose entry 0 is 0 again.
	 */
	public static int[] getLayout(int i){
		
		// Fills the first table one assignment per line. Every index from 0 to 67 is written, so
		// no slot is left at Java's default of 0 by omission. Its values stay within -1 to 3, and
		// -1 fills 43 of the 68 slots, for example the whole run from index 31 to 37.
		int[] layout0 = new int[68];
		layout0[0] = -1;
		layout0[1] = -1;
		layout0[2] = 0;
		layout0[3] = -1;
		layout0[4] = -1;
		layout0[5] = -1;
		layout0[6] = 0;
		layout0[7] = -1;
		layout0[8] = -1;
		layout0[9] = -1;
		layout0[10] = 1;
		layout0[11] = 2;
		layout0[12] = -1;
		layout0[13] = -1;
		layout0[14] = 2;
		layout0[15] = 1;
		layout0[16] = -1;
		layout0[17] = 0;
		layout0[18] = 3;
		layout0[19] = 0;
		layout0[20] = 1;
		layout0[21] = -1;
		layout0[22] = 2;
		layout0[23] = 0;
		layout0[24] = 3;
		layout0[25] = 1;
		layout0[26] = -1;
		layout0[27] = -1;
		layout0[28] = -1;
		layout0[29] = 2;
		layout0[30] = 3;
		layout0[31] = -1;
		layout0[32] = -1;
		layout0[33] = -1;
		layout0[34] = -1;
		layout0[35] = -1;
		layout0[36] = -1;
		layout0[37] = -1;
		layout0[38] = 0;
		layout0[39] = -1;
		layout0[40] = -1;
		layout0[41] = -1;
		layout0[42] = -1;
		layout0[43] = -1;
		layout0[44] = -1;
		layout0[45] = -1;
		layout0[46] = 3;
		layout0[47] = 1;
		layout0[48] = -1;
		layout0[49] = -1;
		layout0[50] = -1;
		layout0[51] = -1;
		layout0[52] = -1;
		layout0[53] = 2;
		layout0[54] = 0;
		layout0[55] = -1;
		layout0[56] = 1;
		layout0[57] = 3;
		layout0[58] = -1;
		layout0[59] = -1;
		layout0[60] = -1;
		layout0[61] = -1;
		layout0[62] = 1;
		layout0[63] = -1;
		layout0[64] = -1;
		layout0[65] = 2;
		layout0[66] = -1;
		layout0[67] = -1;
		
		// From here on each table is written ten assignments to a line, so each line starts at a
		// multiple of ten and the last line covers 60 to 67. All fifteen tables share the length
		// 68. This one uses -1 and the values 0 to 4.
		int[] layout1 = new int[68];
		layout1[0] = -1; layout1[1] = 4; layout1[2] = 2; layout1[3] = 0; layout1[4] = 0; layout1[5] = 1; layout1[6] = 3; layout1[7] = 2; layout1[8] = -1; layout1[9] = -1;
		layout1[10] = 0; layout1[11] = 2; layout1[12] = 1; layout1[13] = 1; layout1[14] = 3; layout1[15] = 4; layout1[16] = -1; layout1[17] = -1; layout1[18] = -1; layout1[19] = 3;
		layout1[20] = 2; layout1[21] = 0; layout1[22] = 4; layout1[23] = 0; layout1[24] = -1; layout1[25] = -1; layout1[26] = -1; layout1[27] = -1; layout1[28] = 0; layout1[29] = 2;
		layout1[30] = 3; layout1[31] = 1; layout1[32] = -1; layout1[33] = -1; layout1[34] = -1; layout1[35] = -1; layout1[36] = 0; layout1[37] = 4; layout1[38] = 0; layout1[39] = 4;
		layout1[40] = 0; layout1[41] = -1; layout1[42] = -1; layout1[43] = -1; layout1[44] = -1; layout1[45] = 3; layout1[46] = 1; layout1[47] = 3; layout1[48] = 2; layout1[49] = -1;
		layout1[50] = -1; layout1[51] = -1; layout1[52] = -1; layout1[53] = -1; layout1[54] = 0; layout1[55] = 2; layout1[56] = 0; layout1[57] = -1; layout1[58] = -1; layout1[59] = -1;
		layout1[60] = -1; layout1[61] = -1; layout1[62] = -1; layout1[63] = 3; layout1[64] = 4; layout1[65] = -1; layout1[66] = -1; layout1[67] = -1;
		
		// Uses the value 8 for the first time, at indices 20, 22 and 38, alongside -1 and 0 to 4.
		// No entry in any of the fifteen tables goes above 8.
		int[] layout2 = new int[68];
		layout2[0] = -1; layout2[1] = 2; layout2[2] = 4; layout2[3] = 0; layout2[4] = 1; layout2[5] = 3; layout2[6] = 0; layout2[7] = 2; layout2[8] = -1; layout2[9] = 4;
		layout2[10] = 2; layout2[11] = 0; layout2[12] = 3; layout2[13] = 1; layout2[14] = 2; layout2[15] = 0; layout2[16] = 4; layout2[17] = -1; layout2[18] = -1; layout2[19] = 2;
		layout2[20] = 8; layout2[21] = 3; layout2[22] = 8; layout2[23] = 0; layout2[24] = -1; layout2[25] = -1; layout2[26] = -1; layout2[27] = -1; layout2[28] = -1; layout2[29] = 1;
		layout2[30] = 4; layout2[31] = -1; layout2[32] = -1; layout2[33] = -1; layout2[34] = -1; layout2[35] = -1; layout2[36] = -1; layout2[37] = -1; layout2[38] = 8; layout2[39] = -1;
		layout2[40] = -1; layout2[41] = -1; layout2[42] = -1; layout2[43] = -1; layout2[44] = -1; layout2[45] = -1; layout2[46] = 3; layout2[47] = 3; layout2[48] = -1; layout2[49] = -1;
		layout2[50] = -1; layout2[51] = -1; layout2[52] = -1; layout2[53] = 4; layout2[54] = 0; layout2[55] = 1; layout2[56] = 2; layout2[57] = 1; layout2[58] = -1; layout2[59] = -1;
		layout2[60] = -1; layout2[61] = 4; layout2[62] = 1; layout2[63] = 4; layout2[64] = 0; layout2[65] = 2; layout2[66] = 3; layout2[67] = -1;
		
		// Opens with a mirrored run, 0,1,2,3,4,3,2,1,0, across indices 0 to 8. It places 8 at
		// indices 10, 12, 13, 15, 28, 31, 46 and 47 among values 0 to 4 and -1.
		int[] layout3 = new int[68];
		layout3[0] = 0; layout3[1] = 1; layout3[2] = 2; layout3[3] = 3; layout3[4] = 4; layout3[5] = 3; layout3[6] = 2; layout3[7] = 1; layout3[8] = 0; layout3[9] = -1;
		layout3[10] = 8; layout3[11] = 2; layout3[12] = 8; layout3[13] = 8; layout3[14] = 2; layout3[15] = 8; layout3[16] = -1; layout3[17] = -1; layout3[18] = 3; layout3[19] = 1;
		layout3[20] = 0; layout3[21] = 2; layout3[22] = 4; layout3[23] = 0; layout3[24] = 1; layout3[25] = -1; layout3[26] = -1; layout3[27] = -1; layout3[28] = 8; layout3[29] = 0;
		layout3[30] = 0; layout3[31] = 8; layout3[32] = -1; layout3[33] = -1; layout3[34] = -1; layout3[35] = -1; layout3[36] = 2; layout3[37] = 4; layout3[38] = 0; layout3[39] = 1;
		layout3[40] = 3; layout3[41] = -1; layout3[42] = -1; layout3[43] = -1; layout3[44] = -1; layout3[45] = -1; layout3[46] = 8; layout3[47] = 8; layout3[48] = -1; layout3[49] = -1;
		layout3[50] = -1; layout3[51] = -1; layout3[52] = -1; layout3[53] = -1; layout3[54] = 3; layout3[55] = 4; layout3[56] = 1; layout3[57] = -1; layout3[58] = -1; layout3[59] = -1;
		layout3[60] = -1; layout3[61] = -1; layout3[62] = 4; layout3[63] = 2; layout3[64] = 0; layout3[65] = 1; layout3[66] = -1; layout3[67] = -1;
		
		// Reaches the value 5 for the first time; apart from 8 at indices 63 and 64, its other
		// non-negative entries run from 0 to 5. The -1 entries grow in number toward the end, from
		// one at index 17 to six in a row at indices 57 through 62.
		int[] layout4 = new int[68];
		layout4[0] = 3; layout4[1] = 0; layout4[2] = 5; layout4[3] = 2; layout4[4] = 1; layout4[5] = 4; layout4[6] = 0; layout4[7] = 2; layout4[8] = 3; layout4[9] = 1;
		layout4[10] = 2; layout4[11] = 4; layout4[12] = 2; layout4[13] = 5; layout4[14] = 0; layout4[15] = 0; layout4[16] = 5; layout4[17] = -1; layout4[18] = 3; layout4[19] = 3;
		layout4[20] = 1; layout4[21] = 0; layout4[22] = 5; layout4[23] = 4; layout4[24] = 2; layout4[25] = -1; layout4[26] = -1; layout4[27] = 1; layout4[28] = 4; layout4[29] = 5;
		layout4[30] = 3; layout4[31] = 0; layout4[32] = 2; layout4[33] = -1; layout4[34] = -1; layout4[35] = -1; layout4[36] = 3; layout4[37] = 4; layout4[38] = 1; layout4[39] = 5;
		layout4[40] = 5; layout4[41] = -1; layout4[42] = -1; layout4[43] = -1; layout4[44] = -1; layout4[45] = 1; layout4[46] = 0; layout4[47] = 0; layout4[48] = 1; layout4[49] = -1;
		layout4[50] = -1; layout4[51] = -1; layout4[52] = -1; layout4[53] = -1; layout4[54] = 3; layout4[55] = 5; layout4[56] = 2; layout4[57] = -1; layout4[58] = -1; layout4[59] = -1;
		layout4[60] = -1; layout4[61] = -1; layout4[62] = -1; layout4[63] = 8; layout4[64] = 8; layout4[65] = -1; layout4[66] = -1; layout4[67] = -1;
		
		// Has only 12 entries of -1: indices 17, 26, 34, 35, 43, 44, 51 to 53 and 60 to 62. The
		// last five indices, 63 to 67, are all 8, and the rest hold 0 to 5.
		int[] layout5 = new int[68];
		layout5[0] = 1; layout5[1] = 0; layout5[2] = 5; layout5[3] = 3; layout5[4] = 2; layout5[5] = 4; layout5[6] = 2; layout5[7] = 1; layout5[8] = 0; layout5[9] = 2;
		layout5[10] = 4; layout5[11] = 0; layout5[12] = 0; layout5[13] = 3; layout5[14] = 1; layout5[15] = 1; layout5[16] = 5; layout5[17] = -1; layout5[18] = 2; layout5[19] = 0;
		layout5[20] = 5; layout5[21] = 4; layout5[22] = 3; layout5[23] = 0; layout5[24] = 1; layout5[25] = 1; layout5[26] = -1; layout5[27] = 3; layout5[28] = 0; layout5[29] = 1;
		layout5[30] = 4; layout5[31] = 2; layout5[32] = 5; layout5[33] = 3; layout5[34] = -1; layout5[35] = -1; layout5[36] = 2; layout5[37] = 0; layout5[38] = 1; layout5[39] = 3;
		layout5[40] = 4; layout5[41] = 5; layout5[42] = 2; layout5[43] = -1; layout5[44] = -1; layout5[45] = 3; layout5[46] = 1; layout5[47] = 0; layout5[48] = 5; layout5[49] = 2;
		layout5[50] = 4; layout5[51] = -1; layout5[52] = -1; layout5[53] = -1; layout5[54] = 2; layout5[55] = 2; layout5[56] = 2; layout5[57] = 1; layout5[58] = 0; layout5[59] = 4;
		layout5[60] = -1; layout5[61] = -1; layout5[62] = -1; layout5[63] = 8; layout5[64] = 8; layout5[65] = 8; layout5[66] = 8; layout5[67] = 8;
		
		// Starts with -1 at indices 0, 1 and 7 to 9, and ends with -1 at 58 to 61 and at 66 and
		// 67. The four entries between them, indices 62 to 65, are 8.
		int[] layout6 = new int[68];
		layout6[0] = -1; layout6[1] = -1; layout6[2] = 4; layout6[3] = 3; layout6[4] = 5; layout6[5] = 3; layout6[6] = 4; layout6[7] = -1; layout6[8] = -1; layout6[9] = -1;
		layout6[10] = 0; layout6[11] = 1; layout6[12] = 0; layout6[13] = 2; layout6[14] = 0; layout6[15] = 1; layout6[16] = -1; layout6[17] = -1; layout6[18] = 3; layout6[19] = 0;
		layout6[20] = 2; layout6[21] = 1; layout6[22] = 4; layout6[23] = 5; layout6[24] = 0; layout6[25] = -1; layout6[26] = 3; layout6[27] = 2; layout6[28] = 0; layout6[29] = 1;
		layout6[30] = 5; layout6[31] = 2; layout6[32] = 4; layout6[33] = 3; layout6[34] = -1; layout6[35] = 5; layout6[36] = 0; layout6[37] = 0; layout6[38] = 2; layout6[39] = 1;
		layout6[40] = 4; layout6[41] = 4; layout6[42] = -1; layout6[43] = -1; layout6[44] = 4; layout6[45] = 3; layout6[46] = 1; layout6[47] = 0; layout6[48] = 2; layout6[49] = 5;
		layout6[50] = -1; layout6[51] = -1; layout6[52] = -1; layout6[53] = 0; layout6[54] = 2; layout6[55] = 4; layout6[56] = 5; layout6[57] = 1; layout6[58] = -1; layout6[59] = -1;
		layout6[60] = -1; layout6[61] = -1; layout6[62] = 8; layout6[63] = 8; layout6[64] = 8; layout6[65] = 8; layout6[66] = -1; layout6[67] = -1;
		
		// Alternates -1 and 0 over indices 10 to 16, 27 to 33 and 44 to 50, each run starting and
		// ending at -1. These runs begin 17 indices apart, at 10, 27 and 44. The table closes by
		// alternating -1 and 8 from index 60 to 67.
		int[] layout7 = new int[68];
		layout7[0] = 4; layout7[1] = 3; layout7[2] = 1; layout7[3] = 4; layout7[4] = 5; layout7[5] = 2; layout7[6] = 1; layout7[7] = 3; layout7[8] = 1; layout7[9] = 0;
		layout7[10] = -1; layout7[11] = 0; layout7[12] = -1; layout7[13] = 0; layout7[14] = -1; layout7[15] = 0; layout7[16] = -1; layout7[17] = 1; layout7[18] = 3; layout7[19] = 2;
		layout7[20] = 5; layout7[21] = 1; layout7[22] = 2; layout7[23] = 3; layout7[24] = 4; layout7[25] = 1; layout7[26] = 0; layout7[27] = -1; layout7[28] = 0; layout7[29] = -1;
		layout7[30] = 0; layout7[31] = -1; layout7[32] = 0; layout7[33] = -1; layout7[34] = 3; layout7[35] = 1; layout7[36] = 3; layout7[37] = 4; layout7[38] = 3; layout7[39] = 2;
		layout7[40] = 3; layout7[41] = 5; layout7[42] = 3; layout7[43] = 0; layout7[44] = -1; layout7[45] = 0; layout7[46] = -1; layout7[47] = 0; layout7[48] = -1; layout7[49] = 0;
		layout7[50] = -1; layout7[51] = 2; layout7[52] = 5; layout7[53] = 1; layout7[54] = 1; layout7[55] = 1; layout7[56] = 3; layout7[57] = 2; layout7[58] = 4; layout7[59] = 4;
		layout7[60] = -1; layout7[61] = 8; layout7[62] = -1; layout7[63] = 8; layout7[64] = -1; layout7[65] = 8; layout7[66] = -1; layout7[67] = 8;
		
		// Interleaves 8 with other values at indices 53 to 57 (8,4,8,5,8) and sets 8 again at 63
		// and 64. Its remaining entries are -1 or 0 to 5.
		int[] layout8 = new int[68];
		layout8[0] = 2; layout8[1] = 0; layout8[2] = 1; layout8[3] = -1; layout8[4] = -1; layout8[5] = -1; layout8[6] = 2; layout8[7] = 3; layout8[8] = 1; layout8[9] = -1;
		layout8[10] = -1; layout8[11] = 5; layout8[12] = 4; layout8[13] = 0; layout8[14] = 5; layout8[15] = -1; layout8[16] = -1; layout8[17] = 3; layout8[18] = 5; layout8[19] = 0;
		layout8[20] = 4; layout8[21] = -1; layout8[22] = 3; layout8[23] = 0; layout8[24] = 2; layout8[25] = 2; layout8[26] = -1; layout8[27] = -1; layout8[28] = 2; layout8[29] = 0;
		layout8[30] = 4; layout8[31] = 5; layout8[32] = -1; layout8[33] = -1; layout8[34] = 2; layout8[35] = 2; layout8[36] = 0; layout8[37] = 3; layout8[38] = -1; layout8[39] = 4;
		layout8[40] = 0; layout8[41] = 5; layout8[42] = 3; layout8[43] = -1; layout8[44] = -1; layout8[45] = -1; layout8[46] = 1; layout8[47] = 3; layout8[48] = -1; layout8[49] = -1;
		layout8[50] = -1; layout8[51] = -1; layout8[52] = -1; layout8[53] = 8; layout8[54] = 4; layout8[55] = 8; layout8[56] = 5; layout8[57] = 8; layout8[58] = -1; layout8[59] = -1;
		layout8[60] = -1; layout8[61] = -1; layout8[62] = -1; layout8[63] = 8; layout8[64] = 8; layout8[65] = -1; layout8[66] = -1; layout8[67] = -1;
		
		// Uses -1 only singly or in pairs: index 9, then 16-17, 25-26, 33-34, 42-43, 50-51, 59-60,
		// and finally 67. Its 8s sit at 21, 29, 30 and 37 to 39, and the rest hold 0 to 5.
		int[] layout9 = new int[68];
		layout9[0] = 4; layout9[1] = 0; layout9[2] = 1; layout9[3] = 2; layout9[4] = 4; layout9[5] = 3; layout9[6] = 5; layout9[7] = 0; layout9[8] = 1; layout9[9] = -1;
		layout9[10] = 0; layout9[11] = 1; layout9[12] = 5; layout9[13] = 2; layout9[14] = 4; layout9[15] = 3; layout9[16] = -1; layout9[17] = -1; layout9[18] = 4; layout9[19] = 2;
		layout9[20] = 0; layout9[21] = 8; layout9[22] = 0; layout9[23] = 5; layout9[24] = 2; layout9[25] = -1; layout9[26] = -1; layout9[27] = 1; layout9[28] = 5; layout9[29] = 8;
		layout9[30] = 8; layout9[31] = 4; layout9[32] = 0; layout9[33] = -1; layout9[34] = -1; layout9[35] = 2; layout9[36] = 2; layout9[37] = 8; layout9[38] = 8; layout9[39] = 8;
		layout9[40] = 4; layout9[41] = 5; layout9[42] = -1; layout9[43] = -1; layout9[44] = 2; layout9[45] = 4; layout9[46] = 2; layout9[47] = 5; layout9[48] = 3; layout9[49] = 3;
		layout9[50] = -1; layout9[51] = -1; layout9[52] = 0; layout9[53] = 2; layout9[54] = 4; layout9[55] = 0; layout9[56] = 3; layout9[57] = 5; layout9[58] = 2; layout9[59] = -1;
		layout9[60] = -1; layout9[61] = 3; layout9[62] = 5; layout9[63] = 1; layout9[64] = 3; layout9[65] = 4; layout9[66] = 3; layout9[67] = -1;
		
		// Sets 8 in pairs at 12-13, 29-30, 46-47 and 63-64, each pair 17 indices after the
		// previous one. Runs of 0 to 4 fill indices 2 to 6, 18 to 24, 37 to 39 and 52 to 58. The
		// other 38 slots are -1.
		int[] layout10 = new int[68];
		layout10[0] = -1; layout10[1] = -1; layout10[2] = 3; layout10[3] = 1; layout10[4] = 0; layout10[5] = 4; layout10[6] = 2; layout10[7] = -1; layout10[8] = -1; layout10[9] = -1;
		layout10[10] = -1; layout10[11] = -1; layout10[12] = 8; layout10[13] = 8; layout10[14] = -1; layout10[15] = -1; layout10[16] = -1; layout10[17] = -1; layout10[18] = 1; layout10[19] = 0;
		layout10[20] = 1; layout10[21] = 2; layout10[22] = 0; layout10[23] = 3; layout10[24] = 1; layout10[25] = -1; layout10[26] = -1; layout10[27] = -1; layout10[28] = -1; layout10[29] = 8;
		layout10[30] = 8; layout10[31] = -1; layout10[32] = -1; layout10[33] = -1; layout10[34] = -1; layout10[35] = -1; layout10[36] = -1; layout10[37] = 2; layout10[38] = 4; layout10[39] = 2;
		layout10[40] = -1; layout10[41] = -1; layout10[42] = -1; layout10[43] = -1; layout10[44] = -1; layout10[45] = -1; layout10[46] = 8; layout10[47] = 8; layout10[48] = -1; layout10[49] = -1;
		layout10[50] = -1; layout10[51] = -1; layout10[52] = 3; layout10[53] = 4; layout10[54] = 0; layout10[55] = 2; layout10[56] = 0; layout10[57] = 4; layout10[58] = 3; layout10[59] = -1;
		layout10[60] = -1; layout10[61] = -1; layout10[62] = -1; layout10[63] = 8; layout10[64] = 8; layout10[65] = -1; layout10[66] = -1; layout10[67] = -1;
		
		// Contains no -1 at all, so every one of its 68 slots holds a value from 0 to 5 or 8. The
		// 8s come in pairs at 10-11, 28-29, 46-47 and 64-65, 18 indices apart.
		int[] layout11 = new int[68];
		layout11[0] = 0; layout11[1] = 1; layout11[2] = 1; layout11[3] = 4; layout11[4] = 3; layout11[5] = 5; layout11[6] = 4; layout11[7] = 0; layout11[8] = 1; layout11[9] = 2;
		layout11[10] = 8; layout11[11] = 8; layout11[12] = 4; layout11[13] = 3; layout11[14] = 5; layout11[15] = 2; layout11[16] = 2; layout11[17] = 1; layout11[18] = 5; layout11[19] = 2;
		layout11[20] = 3; layout11[21] = 3; layout11[22] = 1; layout11[23] = 3; layout11[24] = 2; layout11[25] = 4; layout11[26] = 4; layout11[27] = 4; layout11[28] = 8; layout11[29] = 8;
		layout11[30] = 2; layout11[31] = 5; layout11[32] = 3; layout11[33] = 0; layout11[34] = 2; layout11[35] = 5; layout11[36] = 1; layout11[37] = 1; layout11[38] = 0; layout11[39] = 3;
		layout11[40] = 1; layout11[41] = 2; layout11[42] = 4; layout11[43] = 1; layout11[44] = 5; layout11[45] = 4; layout11[46] = 8; layout11[47] = 8; layout11[48] = 3; layout11[49] = 1;
		layout11[50] = 2; layout11[51] = 3; layout11[52] = 2; layout11[53] = 3; layout11[54] = 0; layout11[55] = 1; layout11[56] = 4; layout11[57] = 5; layout11[58] = 2; layout11[59] = 2;
		layout11[60] = 0; layout11[61] = 2; layout11[62] = 0; layout11[63] = 4; layout11[64] = 8; layout11[65] = 8; layout11[66] = 2; layout11[67] = 2;
		
		// Alternates 8 and -1 over indices 9 to 16, 26 to 33 and 43 to 49, and every entry from
		// index 50 to 67 is -1. Its other filled slots hold 0 to 4.
		int[] layout12 = new int[68];
		layout12[0] = 3; layout12[1] = 2; layout12[2] = 4; layout12[3] = 1; layout12[4] = 4; layout12[5] = 2; layout12[6] = 1; layout12[7] = 1; layout12[8] = 3; layout12[9] = 8;
		layout12[10] = -1; layout12[11] = 8; layout12[12] = -1; layout12[13] = 8; layout12[14] = -1; layout12[15] = 8; layout12[16] = -1; layout12[17] = 1; layout12[18] = 0; layout12[19] = 2;
		layout12[20] = 0; layout12[21] = 0; layout12[22] = 1; layout12[23] = 4; layout12[24] = 3; layout12[25] = 2; layout12[26] = 8; layout12[27] = -1; layout12[28] = 8; layout12[29] = -1;
		layout12[30] = 8; layout12[31] = -1; layout12[32] = 8; layout12[33] = -1; layout12[34] = 3; layout12[35] = 3; layout12[36] = 4; layout12[37] = 4; layout12[38] = 3; layout12[39] = 0;
		layout12[40] = 1; layout12[41] = 0; layout12[42] = 2; layout12[43] = 8; layout12[44] = -1; layout12[45] = 8; layout12[46] = -1; layout12[47] = 8; layout12[48] = -1; layout12[49] = 8;
		layout12[50] = -1; layout12[51] = -1; layout12[52] = -1; layout12[53] = -1; layout12[54] = -1; layout12[55] = -1; layout12[56] = -1; layout12[57] = -1; layout12[58] = -1; layout12[59] = -1;
		layout12[60] = -1; layout12[61] = -1; layout12[62] = -1; layout12[63] = -1; layout12[64] = -1; layout12[65] = -1; layout12[66] = -1; layout12[67] = -1;
		
		// Contains neither -1 nor 8. It is the first table to use 6, and every slot holds a value
		// from 0 to 6.
		int[] layout13 = new int[68];
		layout13[0] = 1; layout13[1] = 2; layout13[2] = 4; layout13[3] = 6; layout13[4] = 5; layout13[5] = 4; layout13[6] = 2; layout13[7] = 3; layout13[8] = 0; layout13[9] = 3;
		layout13[10] = 3; layout13[11] = 0; layout13[12] = 1; layout13[13] = 5; layout13[14] = 3; layout13[15] = 4; layout13[16] = 2; layout13[17] = 6; layout13[18] = 1; layout13[19] = 0;
		layout13[20] = 3; layout13[21] = 1; layout13[22] = 2; layout13[23] = 3; layout13[24] = 4; layout13[25] = 2; layout13[26] = 0; layout13[27] = 4; layout13[28] = 5; layout13[29] = 3;
		layout13[30] = 2; layout13[31] = 6; layout13[32] = 2; layout13[33] = 4; layout13[34] = 5; layout13[35] = 2; layout13[36] = 1; layout13[37] = 0; layout13[38] = 2; layout13[39] = 3;
		layout13[40] = 4; layout13[41] = 2; layout13[42] = 0; layout13[43] = 4; layout13[44] = 3; layout13[45] = 2; layout13[46] = 6; layout13[47] = 5; layout13[48] = 0; layout13[49] = 1;
		layout13[50] = 3; layout13[51] = 1; layout13[52] = 0; layout13[53] = 0; layout13[54] = 3; layout13[55] = 6; layout13[56] = 5; layout13[57] = 1; layout13[58] = 2; layout13[59] = 3;
		layout13[60] = 2; layout13[61] = 3; layout13[62] = 1; layout13[63] = 6; layout13[64] = 0; layout13[65] = 2; layout13[66] = 5; layout13[67] = 4;
		
		// Contains no -1 and is the only table that uses 7, at indices 5, 10, 20, 35, 60, 61 and
		// 63. It also places 8 at 38, 46, 47, 54, 56, 62 and 65, so its values span the full 0 to
		// 8 range.
		int[] layout14 = new int[68];
		layout14[0] = 0; layout14[1] = 3; layout14[2] = 6; layout14[3] = 4; layout14[4] = 2; layout14[5] = 7; layout14[6] = 1; layout14[7] = 1; layout14[8] = 1; layout14[9] = 0;
		layout14[10] = 7; layout14[11] = 2; layout14[12] = 2; layout14[13] = 3; layout14[14] = 0; layout14[15] = 5; layout14[16] = 3; layout14[17] = 3; layout14[18] = 2; layout14[19] = 4;
		layout14[20] = 7; layout14[21] = 5; layout14[22] = 5; layout14[23] = 1; layout14[24] = 4; layout14[25] = 2; layout14[26] = 1; layout14[27] = 2; layout14[28] = 4; layout14[29] = 3;
		layout14[30] = 0; layout14[31] = 5; layout14[32] = 3; layout14[33] = 1; layout14[34] = 6; layout14[35] = 7; layout14[36] = 1; layout14[37] = 1; layout14[38] = 8; layout14[39] = 0;
		layout14[40] = 3; layout14[41] = 0; layout14[42] = 5; layout14[43] = 2; layout14[44] = 1; layout14[45] = 6; layout14[46] = 8; layout14[47] = 8; layout14[48] = 4; layout14[49] = 2;
		layout14[50] = 5; layout14[51] = 5; layout14[52] = 3; layout14[53] = 1; layout14[54] = 8; layout14[55] = 0; layout14[56] = 8; layout14[57] = 6; layout14[58] = 2; layout14[59] = 4;
		layout14[60] = 7; layout14[61] = 7; layout14[62] = 8; layout14[63] = 7; layout14[64] = 5; layout14[65] = 8; layout14[66] = 0; layout14[67] = 2;
		
		// These assignments decide which table a given i returns: position k receives layoutk, so
		// swapping two lines swaps the tables returned for those indices. Each call stores newly
		// built arrays here, replacing the ones the previous call left.
		layouts[0] = layout0;
		layouts[1] = layout1;
		layouts[2] = layout2;
		layouts[3] = layout3;
		layouts[4] = layout4;
		layouts[5] = layout5;
		layouts[6] = layout6;
		layouts[7] = layout7;
		layouts[8] = layout8;
		layouts[9] = layout9;
		layouts[10] = layout10;
		layouts[11] = layout11;
		layouts[12] = layout12;
		layouts[13] = layout13;
		layouts[14] = layout14;
		
		
		// Reads from the field just filled, so the result is the array created during this same
		// call rather than one from an earlier call.
		return layouts[i];
	}
}
