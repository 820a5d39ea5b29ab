/*
 * Holds the cell layouts of fifteen levels and hands one back on request. Each layout is a flat
 * int array in which -1 marks a cell with no block, and the positive numbers are the other cell
 * values. Indices that no statement sets keep Java's default of 0. The single method builds all
 * fifteen arrays from scratch on every call, stores them in the static levels table and returns
 * the entry for the requested index. The table is therefore filled only once getLevel has run at
 * least once.
 */
package com.peltaro.fruitshooting.levels;

/**
 * The only state is the package-private static levels table. It has exactly fifteen slots and
 * starts with every slot null, so code in this package that reads levels directly before the first
 * getLevel call sees only nulls.
 */
public class LevelData {
	/*
	 * Contains all levels
	 * Format: -1 for no block
	 */
	static int[][] levels = new int[15][];
	
	/**
	 * Returns the layout at position level, counting from 0, so valid arguments run from 0 to 14.
	 * Any other value, negatives included, throws ArrayIndexOutOfBoundsException, but only after
	 * all fifteen arrays have been built and stored. Every call allocates new arrays and replaces
	 * each slot of levels. A caller that edits its returned array changes what levels holds only
	 * until the next call, and arrays handed out earlier are no longer the ones in the table.
	 * Lengths differ by level: getLevel(3) yields 51 elements, getLevel(2) yields 60 and
	 * getLevel(0) yields 68.
	 */
	public static int[] getLevel(int level){
		// Level 0 uses only the values 1 to 3 among -1 cells, for example 2 at index 5, 1 at 12, 3
		// at 20 and 1 at 21. Six indices are never written (4, 13, 30, 47, 55 and 64), so they
		// read as 0.
		int[] level0 = new int[68];
		level0[0]     = -1; level0[1]     = -1; level0[2]     = -1; level0[3]     = -1; level0[5]     = 2; level0[6]     = -1; level0[7]     = -1; level0[8]     = -1;
		level0[9]     = -1; level0[10]    = -1; level0[11]    = -1; level0[12]    = 1; level0[14]    = -1; level0[15]    = -1; level0[16]    = -1; level0[17]    = -1;
		level0[18]    = -1; level0[19]    = -1; level0[20]    = 3; level0[21]    = 1; level0[22]    = -1; level0[23]    = -1; level0[24]    = -1; level0[25]    = -1;
		level0[26]    = -1; level0[27]    = -1; level0[28]    = -1; level0[29]    = 1; level0[31]    = -1; level0[32]    = -1; level0[33]    = -1; level0[34]    = -1;
		level0[35]    = -1; level0[36]    = -1; level0[37]    = -1; level0[38]    = 2; level0[39]    = 1; level0[40]    = -1; level0[41]    = -1; level0[42]    = -1;
		level0[43]    = -1; level0[44]    = -1; level0[45]    = -1; level0[46]    = -1; level0[48]    = 1; level0[49]    = -1; level0[50]    = -1; level0[51]    = -1;
		level0[52]    = -1; level0[53]    = -1; level0[54]    = -1; level0[56]    = 3; level0[57]    = -1; level0[58]    = -1; level0[59]    = -1; level0[60]    = -1;
		level0[61]    = -1; level0[62]    = -1; level0[63]    = 1; level0[65]    = -1; level0[66]    = -1; level0[67]    = -1; 
		
		// Level 1 has the same 68 elements but far fewer -1 cells. Its values are 1, 2 and 3 plus
		// 8, which appears only at indices 28, 36 and 47. The indices left at 0 are 4, 10, 15, 18,
		// 27, 45, 55 and 64.
		int[] level1 = new int[68];
		level1[0]     = 3; level1[1]     = 2; level1[2]     = -1; level1[3]     = -1; level1[5]     = -1; level1[6]     = -1; level1[7]     = 2; level1[8]     = 1;
		level1[9]     = 1; level1[11]    = -1; level1[12]    = 3; level1[13]    = 2; level1[14]    = -1; level1[16]    = 2;
		level1[17]    = -1; level1[19]    = 2; level1[20]    = 1; level1[21]    = 1; level1[22]    = 2; level1[23]    = 3; level1[24]    = 1;
		level1[25]    = -1; level1[26]    = -1; level1[28]    = 8; level1[29]    = -1; level1[30]    = -1; level1[31]    = 1; level1[32]    = 2;
		level1[33]    = -1; level1[34]    = -1; level1[35]    = -1; level1[36]    = 8; level1[37]    = 2; level1[38]    = -1; level1[39]    = 2; level1[40]    = 1;
		level1[41]    = -1; level1[42]    = -1; level1[43]    = -1; level1[44]    = -1; level1[46]    = 1; level1[47]    = 8; level1[48]    = 2;
		level1[49]    = -1; level1[50]    = -1; level1[51]    = -1; level1[52]    = -1; level1[53]    = -1; level1[54]    = 1; level1[56]    = 2;
		level1[57]    = -1; level1[58]    = -1; level1[59]    = -1; level1[60]    = -1; level1[61]    = -1; level1[62]    = -1; level1[63]    = 3;
		level1[65]    = -1; level1[66]    = -1; level1[67]    = -1; 
		
		// Level 2 is shorter at 60 elements, so index 59 is its last cell and callers cannot treat
		// 68 as a fixed size. Values run from 1 to 4, and no -1 appears from index 43 onward.
		// Eleven indices stay 0: 2, 6, 14, 18, 24, 30, 38, 44, 46, 50 and 53.
		int[] level2 = new int[60];
		level2[0]     = -1; level2[1]     = -1; level2[3]     = 4; level2[4]     = 2; level2[5]     = 3; level2[7]     = -1; level2[8]     = -1;
		level2[9]     = -1; level2[10]    = 4; level2[11]    = 1; level2[12]    = 1; level2[13]    = 2; level2[15]    = 2; level2[16]    = -1;
		level2[17]    = -1; level2[19]    = 3; level2[20]    = 4; level2[21]    = 2; level2[22]    = 1; level2[23]    = 1;
		level2[25]    = -1; level2[26]    = -1; level2[27]    = 2; level2[28]    = 2; level2[29]    = 1; level2[31]    = 4; level2[32]    = 3;
		level2[33]    = -1; level2[34]    = -1; level2[35]    = -1; level2[36]    = 1; level2[37]    = 3; level2[39]    = 4; level2[40]    = 1;
		level2[41]    = -1; level2[42]    = -1; level2[43]    = 1; level2[45]    = 3; level2[47]    = 1; level2[48]    = 2;
		level2[49]    = 2; level2[51]    = 3; level2[52]    = 1; level2[54]    = 2; level2[55]    = 4; level2[56]    = 2;
		level2[57]    = 1; level2[58]    = 3; level2[59]    = 1;
		
		// Level 3 is the shortest layout, with 51 elements at indices 0 to 50. Values 1 to 4
		// mostly alternate with -1; for example, index 5 is 2, 6 is -1, 7 is 2 and 8 is -1. Only
		// indices 3, 11 and 30 are left at 0.
		int[] level3 = new int[51];
		level3[0]     = -1; level3[1]     = 3; level3[2]     = -1; level3[4]     = -1; level3[5]     = 2; level3[6]     = -1; level3[7]     = 2; level3[8]     = -1;
		level3[9]     = 1; level3[10]    = -1; level3[12]    = -1; level3[13]    = 4; level3[14]    = -1; level3[15]    = 1; level3[16]    = -1;
		level3[17]    = -1; level3[18]    = 4; level3[19]    = -1; level3[20]    = 2; level3[21]    = -1; level3[22]    = 3; level3[23]    = -1; level3[24]    = 1;
		level3[25]    = -1; level3[26]    = 3; level3[27]    = -1; level3[28]    = 2; level3[29]    = -1; level3[31]    = -1; level3[32]    = 1;
		level3[33]    = -1; level3[34]    = -1; level3[35]    = 2; level3[36]    = -1; level3[37]    = 4; level3[38]    = -1; level3[39]    = 2; level3[40]    = -1;
		level3[41]    = 4; level3[42]    = -1; level3[43]    = 4; level3[44]    = -1; level3[45]    = 1; level3[46]    = -1; level3[47]    = 3; level3[48]    = -1;
		level3[49]    = 2; level3[50]    = -1;
		
		// Index 0 is never written here, so the array opens with 0 followed by 4 at index 1. The
		// other zeros fall at 24, 26, 32, 38, 45 and 58. Values range over 1 to 4, and -1 runs
		// fill indices 2 to 6 and 11 to 14.
		int[] level4 = new int[68];
		level4[1]     = 4; level4[2]     = -1; level4[3]     = -1; level4[4]     = -1; level4[5]     = -1; level4[6]     = -1; level4[7]     = 2; level4[8]     = 3;
		level4[9]     = 3; level4[10]    = 2; level4[11]    = -1; level4[12]    = -1; level4[13]    = -1; level4[14]    = -1; level4[15]    = 1; level4[16]    = 4;
		level4[17]    = 1; level4[18]    = 2; level4[19]    = 3; level4[20]    = -1; level4[21]    = -1; level4[22]    = -1; level4[23]    = 4;
		level4[25]    = 1; level4[27]    = 3; level4[28]    = 1; level4[29]    = -1; level4[30]    = -1; level4[31]    = 2;
		level4[33]    = 2; level4[34]    = 1; level4[35]    = 2; level4[36]    = 1; level4[37]    = 4; level4[39]    = 2; level4[40]    = 3;
		level4[41]    = 1; level4[42]    = 2; level4[43]    = 2; level4[44]    = 1; level4[46]    = -1; level4[47]    = -1; level4[48]    = 3;
		level4[49]    = 4; level4[50]    = 2; level4[51]    = 3; level4[52]    = 4; level4[53]    = 2; level4[54]    = -1; level4[55]    = -1; level4[56]    = -1;
		level4[57]    = 4; level4[59]    = 1; level4[60]    = 3; level4[61]    = 2; level4[62]    = -1; level4[63]    = -1; level4[64]    = -1;
		level4[65]    = -1; level4[66]    = 2; level4[67]    = 3; 
		
		// Level 5 has 60 elements. It is the first layout in the list to use value 5, for example
		// at indices 1, 6 and 18, alongside 1 to 4. Zeros remain at 10, 15, 22, 26, 49 and 53.
		int[] level5 = new int[60];
		level5[0]     = -1; level5[1]     = 5; level5[2]     = 4; level5[3]     = 3; level5[4]     = -1; level5[5]     = -1; level5[6]     = 5; level5[7]     = 4;
		level5[8]     = 2; level5[9]     = 1; level5[11]    = 3; level5[12]    = -1; level5[13]    = -1; level5[14]    = 4;
		level5[16]    = 2; level5[17]    = 2; level5[18]    = 5; level5[19]    = 4; level5[20]    = -1; level5[21]    = -1; level5[23]    = 5;
		level5[24]    = 3; level5[25]    = -1; level5[27]    = 1; level5[28]    = -1; level5[29]    = -1; level5[30]    = 2; level5[31]    = 4;
		level5[32]    = 5; level5[33]    = -1; level5[34]    = 1; level5[35]    = 5; level5[36]    = 2; level5[37]    = -1; level5[38]    = -1; level5[39]    = 4;
		level5[40]    = 2; level5[41]    = 3; level5[42]    = -1; level5[43]    = 4; level5[44]    = 5; level5[45]    = 1; level5[46]    = -1; level5[47]    = -1;
		level5[48]    = 2; level5[50]    = 3; level5[51]    = -1; level5[52]    = 1; level5[54]    = 3; level5[55]    = -1;
		level5[56]    = -1; level5[57]    = 5; level5[58]    = 4; level5[59]    = 1;
		
		// Level 6 has 60 elements with values 1 to 5. Its last three indices, 57, 58 and 59, are
		// -1, and -1 also fills 49 to 53. Zeros sit at 15, 20, 27, 40 and 45.
		int[] level6 = new int[60];
		level6[0]     = 1; level6[1]     = 5; level6[2]     = 4; level6[3]     = -1; level6[4]     = -1; level6[5]     = -1; level6[6]     = 5; level6[7]     = 3;
		level6[8]     = 4; level6[9]     = 2; level6[10]    = 4; level6[11]    = 2; level6[12]    = -1; level6[13]    = -1; level6[14]    = 1;
		level6[16]    = 5; level6[17]    = -1; level6[18]    = 3; level6[19]    = 1; level6[21]    = -1; level6[22]    = 5; level6[23]    = 4;
		level6[24]    = 3; level6[25]    = -1; level6[26]    = -1; level6[28]    = 1; level6[29]    = 4; level6[30]    = 2; level6[31]    = 3;
		level6[32]    = 1; level6[33]    = -1; level6[34]    = -1; level6[35]    = -1; level6[36]    = 2; level6[37]    = 2; level6[38]    = 5; level6[39]    = 4;
		level6[41]    = -1; level6[42]    = -1; level6[43]    = -1; level6[44]    = -1; level6[46]    = 3; level6[47]    = 1;
		level6[48]    = 2; level6[49]    = -1; level6[50]    = -1; level6[51]    = -1; level6[52]    = -1; level6[53]    = -1; level6[54]    = 5; level6[55]    = 4;
		level6[56]    = 3; level6[57]    = -1; level6[58]    = -1; level6[59]    = -1; 
		
		// Level 7 returns to 68 elements and is the first layout to use 6, which appears at
		// indices 1, 10, 24 and others. Ten indices stay 0: 0, 8, 13, 15, 18, 25, 28, 42, 55 and
		// 64.
		int[] level7 = new int[68];
		level7[1]     = 6; level7[2]     = -1; level7[3]     = -1; level7[4]     = 4; level7[5]     = 5; level7[6]     = 3; level7[7]     = 1;
		level7[9]     = 2; level7[10]    = 6; level7[11]    = -1; level7[12]    = -1; level7[14]    = 4;
		level7[16]    = 2; level7[17]    = 1; level7[19]    = 2; level7[20]    = -1; level7[21]    = -1; level7[22]    = 5; level7[23]    = 3;
		level7[24]    = 6; level7[26]    = 3; level7[27]    = 2; level7[29]    = -1; level7[30]    = -1; level7[31]    = 5;
		level7[32]    = 6; level7[33]    = 1; level7[34]    = 1; level7[35]    = 4; level7[36]    = 6; level7[37]    = 5; level7[38]    = -1; level7[39]    = -1;
		level7[40]    = 1; level7[41]    = 4; level7[43]    = 1; level7[44]    = 3; level7[45]    = 4; level7[46]    = 6; level7[47]    = -1;
		level7[48]    = -1; level7[49]    = 5; level7[50]    = 2; level7[51]    = 4; level7[52]    = 2; level7[53]    = 2; level7[54]    = 1;
		level7[56]    = -1; level7[57]    = -1; level7[58]    = 6; level7[59]    = 3; level7[60]    = 5; level7[61]    = 6; level7[62]    = 2; level7[63]    = 4;
		level7[65]    = -1; level7[66]    = -1; level7[67]    = 5;
		
		// Level 8 uses values 1 to 6, and its last index, 67, holds 6. The indices left at 0 are
		// 0, 8, 15, 42, 50, 53 and 60, while -1 appears in short pairs such as 1 and 2, 17 and 18,
		// and 58 and 59.
		int[] level8 = new int[68];
		level8[1]     = -1; level8[2]     = -1; level8[3]     = 3; level8[4]     = 4; level8[5]     = 6; level8[6]     = -1; level8[7]     = -1;
		level8[9]     = 6; level8[10]    = 3; level8[11]    = -1; level8[12]    = 1; level8[13]    = 5; level8[14]    = -1;
		level8[16]    = 2; level8[17]    = -1; level8[18]    = -1; level8[19]    = 2; level8[20]    = 4; level8[21]    = 6; level8[22]    = 5; level8[23]    = 3;
		level8[24]    = -1; level8[25]    = -1; level8[26]    = 6; level8[27]    = -1; level8[28]    = -1; level8[29]    = 3; level8[30]    = 4; level8[31]    = -1;
		level8[32]    = -1; level8[33]    = 1; level8[34]    = 1; level8[35]    = 4; level8[36]    = 6; level8[37]    = 5; level8[38]    = 1; level8[39]    = 2;
		level8[40]    = 1; level8[41]    = 4; level8[43]    = 4; level8[44]    = -1; level8[45]    = -1; level8[46]    = 3; level8[47]    = 1;
		level8[48]    = -1; level8[49]    = -1; level8[51]    = -1; level8[52]    = -1; level8[54]    = 4; level8[55]    = 5;
		level8[56]    = 4; level8[57]    = 2; level8[58]    = -1; level8[59]    = -1; level8[61]    = 1; level8[62]    = -1; level8[63]    = 1;
		level8[64]    = 2; level8[65]    = -1; level8[66]    = 3; level8[67]    = 6;
		
		// Level 9 is the first layout to use 7, at indices 2, 5, 18 and others. Several runs
		// alternate 6 with -1. Indices 9 to 15 read 6, -1, 6, -1, 6, -1, 6, indices 27 to 33
		// repeat that run, and the array ends with the same pattern from 60 to 67. Zeros: 8, 22,
		// 23, 39, 42 and 55.
		int[] level9 = new int[68];
		level9[0]     = 3; level9[1]     = 5; level9[2]     = 7; level9[3]     = 1; level9[4]     = 4; level9[5]     = 7; level9[6]     = 2; level9[7]     = 5;
		level9[9]     = 6; level9[10]    = -1; level9[11]    = 6; level9[12]    = -1; level9[13]    = 6; level9[14]    = -1; level9[15]    = 6;
		level9[16]    = -1; level9[17]    = 3; level9[18]    = 7; level9[19]    = 4; level9[20]    = 1; level9[21]    = 5;
		level9[24]    = 5; level9[25]    = 4; level9[26]    = -1; level9[27]    = 6; level9[28]    = -1; level9[29]    = 6; level9[30]    = -1; level9[31]    = 6;
		level9[32]    = -1; level9[33]    = 6; level9[34]    = 7; level9[35]    = 1; level9[36]    = 4; level9[37]    = 7; level9[38]    = 5;
		level9[40]    = 1; level9[41]    = 2; level9[43]    = 6; level9[44]    = -1; level9[45]    = 6; level9[46]    = -1; level9[47]    = 6;
		level9[48]    = -1; level9[49]    = 6; level9[50]    = -1; level9[51]    = 5; level9[52]    = 3; level9[53]    = 3; level9[54]    = 1;
		level9[56]    = 1; level9[57]    = 7; level9[58]    = 4; level9[59]    = 2; level9[60]    = -1; level9[61]    = 6; level9[62]    = -1; level9[63]    = 6;
		level9[64]    = -1; level9[65]    = 6; level9[66]    = -1; level9[67]    = 6;
		
		// Level 10 uses values 1 to 7. In this layout -1 appears only at indices 0, 1, 7 to 9, 16,
		// 17, 25, 51, 59, 60 and 67. The zeros are at 10, 28, 35, 42, 50 and 52.
		int[] level10 = new int[68];
		level10[0]     = -1; level10[1]     = -1; level10[2]     = 2; level10[3]     = 3; level10[4]     = 4; level10[5]     = 5; level10[6]     = 3; level10[7]     = -1;
		level10[8]     = -1; level10[9]     = -1; level10[11]    = 6; level10[12]    = 7; level10[13]    = 5; level10[14]    = 4; level10[15]    = 3;
		level10[16]    = -1; level10[17]    = -1; level10[18]    = 3; level10[19]    = 4; level10[20]    = 2; level10[21]    = 7; level10[22]    = 6; level10[23]    = 5;
		level10[24]    = 3; level10[25]    = -1; level10[26]    = 7; level10[27]    = 1; level10[29]    = 4; level10[30]    = 6; level10[31]    = 5;
		level10[32]    = 2; level10[33]    = 3; level10[34]    = 1; level10[36]    = 6; level10[37]    = 2; level10[38]    = 4; level10[39]    = 5;
		level10[40]    = 7; level10[41]    = 3; level10[43]    = 2; level10[44]    = 1; level10[45]    = 7; level10[46]    = 3; level10[47]    = 6;
		level10[48]    = 5; level10[49]    = 4; level10[51]    = -1; level10[53]    = 1; level10[54]    = 7; level10[55]    = 3;
		level10[56]    = 6; level10[57]    = 5; level10[58]    = 2; level10[59]    = -1; level10[60]    = -1; level10[61]    = 3; level10[62]    = 5; level10[63]    = 3;
		level10[64]    = 2; level10[65]    = 7; level10[66]    = 5; level10[67]    = -1;
		
		// Level 11 uses values 1 to 7. The first four indices (0 to 3) and the last three (65 to
		// 67) are -1, and zeros sit at 6, 15, 25, 33, 55 and 60.
		int[] level11 = new int[68];
		level11[0]     = -1; level11[1]     = -1; level11[2]     = -1; level11[3]     = -1; level11[4]     = 1; level11[5]     = 6; level11[7]     = 1;
		level11[8]     = 3; level11[9]     = -1; level11[10]    = -1; level11[11]    = -1; level11[12]    = 6; level11[13]    = 7; level11[14]    = 5;
		level11[16]    = 4; level11[17]    = -1; level11[18]    = -1; level11[19]    = -1; level11[20]    = 3; level11[21]    = 5; level11[22]    = 6; level11[23]    = 1;
		level11[24]    = 2; level11[26]    = -1; level11[27]    = -1; level11[28]    = 5; level11[29]    = 1; level11[30]    = 6; level11[31]    = 4;
		level11[32]    = 7; level11[34]    = 3; level11[35]    = 6; level11[36]    = 6; level11[37]    = 3; level11[38]    = 2; level11[39]    = 1;
		level11[40]    = 5; level11[41]    = 4; level11[42]    = 1; level11[43]    = 2; level11[44]    = 7; level11[45]    = 3; level11[46]    = 6; level11[47]    = 5;
		level11[48]    = 3; level11[49]    = -1; level11[50]    = -1; level11[51]    = 3; level11[52]    = 5; level11[53]    = 6; level11[54]    = 1;
		level11[56]    = 4; level11[57]    = -1; level11[58]    = -1; level11[59]    = -1; level11[61]    = 2; level11[62]    = 3; level11[63]    = 7;
		level11[64]    = 5; level11[65]    = -1; level11[66]    = -1; level11[67]    = -1;
		
		// Index 0 is left at 0, and index 1 starts the run 1, 2, 3 before a -1 at 4. Further -1
		// cells fill indices 28 to 31, 36 to 40, 45 to 48 and 54 to 56. The remaining zeros are
		// 15, 25, 27 and 58.
		int[] level12 = new int[68];
		level12[1]     = 1; level12[2]     = 2; level12[3]     = 3; level12[4]     = -1; level12[5]     = 4; level12[6]     = 5; level12[7]     = 6;
		level12[8]     = 7; level12[9]     = 1; level12[10]    = 4; level12[11]    = 6; level12[12]    = -1; level12[13]    = -1; level12[14]    = 5;
		level12[16]    = 3; level12[17]    = 2; level12[18]    = 5; level12[19]    = 7; level12[20]    = -1; level12[21]    = -1; level12[22]    = -1; level12[23]    = 3;
		level12[24]    = 6; level12[26]    = 6; level12[28]    = -1; level12[29]    = -1; level12[30]    = -1; level12[31]    = -1;
		level12[32]    = 1; level12[33]    = 7; level12[34]    = 5; level12[35]    = 1; level12[36]    = -1; level12[37]    = -1; level12[38]    = -1; level12[39]    = -1;
		level12[40]    = -1; level12[41]    = 6; level12[42]    = 6; level12[43]    = 1; level12[44]    = 3; level12[45]    = -1; level12[46]    = -1; level12[47]    = -1;
		level12[48]    = -1; level12[49]    = 2; level12[50]    = 4; level12[51]    = 7; level12[52]    = 6; level12[53]    = 3; level12[54]    = -1; level12[55]    = -1;
		level12[56]    = -1; level12[57]    = 5; level12[59]    = 2; level12[60]    = 5; level12[61]    = 3; level12[62]    = 6; level12[63]    = -1;
		level12[64]    = -1; level12[65]    = 1; level12[66]    = 7; level12[67]    = 4;
		
		// Indices 34 to 40 hold the ascending run 1, 2, 3, 4, 5, 6, 7, one of each value in order.
		// Zeros are at 10, 14, 20, 29, 47, 58 and 65, and -1 fills 3 to 5 and 25 to 27.
		int[] level13 = new int[68];
		level13[0]     = 3; level13[1]     = 5; level13[2]     = 7; level13[3]     = -1; level13[4]     = -1; level13[5]     = -1; level13[6]     = 2; level13[7]     = 4;
		level13[8]     = 6; level13[9]     = 6; level13[11]    = 2; level13[12]    = -1; level13[13]    = -1; level13[15]    = 7;
		level13[16]    = 5; level13[17]    = -1; level13[18]    = 5; level13[19]    = 1; level13[21]    = -1; level13[22]    = 7; level13[23]    = 1;
		level13[24]    = 3; level13[25]    = -1; level13[26]    = -1; level13[27]    = -1; level13[28]    = 6; level13[30]    = 7; level13[31]    = 5;
		level13[32]    = -1; level13[33]    = -1; level13[34]    = 1; level13[35]    = 2; level13[36]    = 3; level13[37]    = 4; level13[38]    = 5; level13[39]    = 6;
		level13[40]    = 7; level13[41]    = 3; level13[42]    = 5; level13[43]    = -1; level13[44]    = -1; level13[45]    = 5; level13[46]    = 7;
		level13[48]    = 6; level13[49]    = -1; level13[50]    = -1; level13[51]    = -1; level13[52]    = 3; level13[53]    = 1; level13[54]    = 4; level13[55]    = -1;
		level13[56]    = 2; level13[57]    = 1; level13[59]    = -1; level13[60]    = 5; level13[61]    = 1; level13[62]    = 4; level13[63]    = -1;
		level13[64]    = -1; level13[66]    = 3; level13[67]    = 7;
		
		// In level 14, -1 appears only at indices 29, 30, 37 to 39, 46 and 47, so almost every
		// cell carries a value from 1 to 7. Nine indices stay 0: 4, 12, 18, 23, 28, 42, 43, 57 and
		// 64.
		int[] level14 = new int[68];
		level14[0]     = 3; level14[1]     = 5; level14[2]     = 7; level14[3]     = 1; level14[5]     = 2; level14[6]     = 6; level14[7]     = 2;
		level14[8]     = 4; level14[9]     = 7; level14[10]    = 2; level14[11]    = 6; level14[13]    = 1; level14[14]    = 7; level14[15]    = 5;
		level14[16]    = 4; level14[17]    = 4; level14[19]    = 1; level14[20]    = 3; level14[21]    = 1; level14[22]    = 4;
		level14[24]    = 3; level14[25]    = 5; level14[26]    = 2; level14[27]    = 1; level14[29]    = -1; level14[30]    = -1; level14[31]    = 7;
		level14[32]    = 3; level14[33]    = 6; level14[34]    = 4; level14[35]    = 5; level14[36]    = 6; level14[37]    = -1; level14[38]    = -1; level14[39]    = -1;
		level14[40]    = 7; level14[41]    = 1; level14[44]    = 2; level14[45]    = 4; level14[46]    = -1; level14[47]    = -1;
		level14[48]    = 6; level14[49]    = 5; level14[50]    = 3; level14[51]    = 1; level14[52]    = 3; level14[53]    = 5; level14[54]    = 7; level14[55]    = 2;
		level14[56]    = 3; level14[58]    = 6; level14[59]    = 5; level14[60]    = 2; level14[61]    = 6; level14[62]    = 4; level14[63]    = 6;
		level14[65]    = 1; level14[66]    = 7; level14[67]    = 2;
		
		// Each slot is replaced with the array built on this call, discarding whatever an earlier
		// call stored there. All fifteen slots are set before the lookup below, so no slot is
		// still null when the method returns normally.
		levels[0] = level0;
		levels[1] = level1;
		levels[2] = level2;
		levels[3] = level3;
		levels[4] = level4;
		levels[5] = level5;
		levels[6] = level6;
		levels[7] = level7;
		levels[8] = level8;
		levels[9] = level9;
		levels[10] = level10;
		levels[11] = level11;
		levels[12] = level12;
		levels[13] = level13;
		levels[14] = level14;
		
		// The returned reference is the very array now held at levels[level], not a copy. Edits
		// through it show up in the table until the next call rebuilds the table.
		return levels[level];
	}
}
