/*
 * Publishes two kinds of public static final data for other code to read: small int constants from
 * 0 to 66 that name positions, and int arrays of large ids. The int constants are compile-time
 * constants, so code that uses them gets the value copied in when it compiles, and editing a value
 * here means recompiling that code. The arrays are built once, when the class is initialized, and
 * every reader shares them. The class holds no methods and no instance state, and it records no
 * link between a given constant and a given array. Every array lists its values in strictly
 * ascending order with no repeats, though the same value often turns up in several arrays.
 */
package app.res;

/**
 * Attribute resource ID arrays and the indices into them.
 */
public final class ResourceIds {
    /**
     * Values among these constants are not unique and do not follow the alphabet. ID_A0 is 18 but
     * ID_J0 is 27 and ID_j0 is 0. A value is only meaningful as a position inside whichever array
     * it is applied to.
     */
    public static final int ID_A0 = 18;
    public static final int ID_A1 = 19;
    public static final int ID_A3 = 7;
    public static final int ID_A5 = 8;
    public static final int ID_A6 = 24;
    /**
     * ID_B0 and ID_A1 are both 19, and ID_C0 and ID_B1 are both 20. Code that switches on these
     * values cannot tell such pairs apart, and a switch holding two equal constants as case labels
     * will not compile.
     */
    public static final int ID_B0 = 19;
    public static final int ID_B1 = 20;
    public static final int ID_B3 = 8;
    public static final int ID_B5 = 9;
    public static final int ID_B6 = 25;
    public static final int ID_C0 = 20;
    public static final int ID_C1 = 21;
    public static final int ID_C3 = 9;
    public static final int ID_C6 = 26;
    public static final int ID_D0 = 21;
    public static final int ID_D1 = 22;
    public static final int ID_D6 = 27;
    public static final int ID_E0 = 22;
    public static final int ID_E1 = 23;
    /**
     * The suffix-3 constants do not share one range. ID_E3 through ID_N3 run 0 to 9, while ID_A3,
     * ID_B3 and ID_C3 are 7, 8 and 9. So ID_A3 equals ID_L3, and ID_C3 equals ID_N3.
     */
    public static final int ID_E3 = 0;
    public static final int ID_E6 = 28;
    public static final int ID_F0 = 23;
    public static final int ID_F3 = 1;
    public static final int ID_F6 = 29;
    public static final int ID_G0 = 24;
    /**
     * ID_G1 restarts at 0 while ID_A1 through ID_F1 sit at 19 to 23. Constants that share a suffix
     * can therefore belong to separate numbering runs.
     */
    public static final int ID_G1 = 0;
    public static final int ID_G3 = 2;
    public static final int ID_G6 = 30;
    public static final int ID_H0 = 25;
    public static final int ID_H1 = 1;
    public static final int ID_H3 = 3;
    public static final int ID_H6 = 31;
    public static final int ID_I0 = 26;
    public static final int ID_I3 = 4;
    public static final int ID_I6 = 32;
    /**
     * ID_J through ID_Z take 0 to 16 with no gaps, one per letter. ID_a0 through ID_d0 continue
     * that count at 17 to 20.
     */
    public static final int ID_J = 0;
    public static final int ID_J0 = 27;
    public static final int ID_J3 = 5;
    public static final int ID_J6 = 33;
    public static final int ID_K = 1;
    public static final int ID_K0 = 28;
    public static final int ID_K3 = 6;
    public static final int ID_K6 = 34;
    public static final int ID_L = 2;
    public static final int ID_L0 = 29;
    public static final int ID_L3 = 7;
    public static final int ID_L6 = 35;
    public static final int ID_M = 3;
    public static final int ID_M0 = 30;
    public static final int ID_M3 = 8;
    /**
     * ID_M4, ID_M5, ID_S4, ID_V4 and ID_W2 all hold 0, like the first position of many runs in
     * this class. An index of 0 reads the first element, and on an empty array such as IDS_d or
     * IDS_y it throws ArrayIndexOutOfBoundsException.
     */
    public static final int ID_M4 = 0;
    public static final int ID_M5 = 0;
    public static final int ID_M6 = 36;
    public static final int ID_N = 4;
    public static final int ID_N0 = 31;
    public static final int ID_N3 = 9;
    /**
     * Each suffix-5 run climbs by one: ID_N5 through ID_W5 go 1 to 10, following ID_M5 at 0.
     */
    public static final int ID_N5 = 1;
    public static final int ID_N6 = 37;
    public static final int ID_O = 5;
    public static final int ID_O0 = 32;
    public static final int ID_O5 = 2;
    public static final int ID_O6 = 38;
    public static final int ID_P = 6;
    public static final int ID_P0 = 33;
    /**
     * ID_P2 through ID_U2 run 0 to 5, and ID_W2 restarts at 0 with ID_X2 through ID_Z2 at 1 to 3.
     */
    public static final int ID_P2 = 0;
    public static final int ID_P5 = 3;
    public static final int ID_P6 = 39;
    public static final int ID_Q = 7;
    public static final int ID_Q0 = 34;
    public static final int ID_Q2 = 1;
    public static final int ID_Q3 = 0;
    public static final int ID_Q5 = 4;
    public static final int ID_Q6 = 40;
    public static final int ID_R = 8;
    public static final int ID_R0 = 35;
    public static final int ID_R2 = 2;
    public static final int ID_R3 = 1;
    public static final int ID_R5 = 5;
    public static final int ID_R6 = 41;
    public static final int ID_S = 9;
    public static final int ID_S0 = 36;
    public static final int ID_S2 = 3;
    public static final int ID_S3 = 2;
    public static final int ID_S4 = 0;
    public static final int ID_S5 = 6;
    public static final int ID_S6 = 42;
    public static final int ID_T = 10;
    public static final int ID_T0 = 37;
    public static final int ID_T2 = 4;
    public static final int ID_T3 = 3;
    public static final int ID_T5 = 7;
    public static final int ID_T6 = 43;
    public static final int ID_U = 11;
    /**
     * ID_T0 is 37 and ID_U0 is 39, so no constant here holds 38. A gap only means no name for that
     * position; the position itself can still exist in an array.
     */
    public static final int ID_U0 = 39;
    public static final int ID_U2 = 5;
    public static final int ID_U3 = 4;
    public static final int ID_U5 = 8;
    public static final int ID_U6 = 44;
    public static final int ID_V = 12;
    public static final int ID_V0 = 40;
    public static final int ID_V1 = 0;
    public static final int ID_V3 = 6;
    public static final int ID_V4 = 0;
    public static final int ID_V5 = 9;
    public static final int ID_V6 = 45;
    public static final int ID_W = 13;
    public static final int ID_W0 = 41;
    public static final int ID_W1 = 1;
    public static final int ID_W2 = 0;
    public static final int ID_W3 = 7;
    public static final int ID_W4 = 1;
    public static final int ID_W5 = 10;
    public static final int ID_W6 = 46;
    public static final int ID_X = 14;
    public static final int ID_X2 = 1;
    public static final int ID_X3 = 8;
    public static final int ID_X4 = 2;
    /**
     * ID_W5 is 10 and ID_X5 is 12, then ID_Y5 is 14. Positions 11 and 13 have no suffix-5 name, so
     * the run does not climb by one throughout.
     */
    public static final int ID_X5 = 12;
    public static final int ID_X6 = 47;
    public static final int ID_Y = 15;
    public static final int ID_Y1 = 0;
    public static final int ID_Y2 = 2;
    public static final int ID_Y3 = 9;
    public static final int ID_Y4 = 3;
    public static final int ID_Y5 = 14;
    public static final int ID_Y6 = 48;
    public static final int ID_Z = 16;
    public static final int ID_Z1 = 1;
    public static final int ID_Z2 = 3;
    public static final int ID_Z3 = 10;
    public static final int ID_Z4 = 4;
    /**
     * ID_Z6 at 49 closes the uppercase suffix-6 run, which climbs one per letter from ID_A6 at 24.
     * With ID_c6 through ID_z6 at 0 to 23, positions 0 to 49 each have exactly one suffix-6 name,
     * apart from ID_a6, which also holds 0.
     */
    public static final int ID_Z6 = 49;
    public static final int ID_a0 = 17;
    public static final int ID_a1 = 0;
    public static final int ID_a2 = 2;
    public static final int ID_a3 = 4;
    public static final int ID_a5 = 5;
    /**
     * ID_a6 and ID_c6 are both 0, and no ID_b6 constant exists; that name belongs only to the
     * array field IDS_b6.
     */
    public static final int ID_a6 = 0;
    /**
     * ID_a7 takes 50, directly after ID_Z6 at 49. ID_a7 through ID_g7 then run 50 to 56.
     */
    public static final int ID_a7 = 50;
    public static final int ID_b0 = 18;
    public static final int ID_b1 = 1;
    public static final int ID_b2 = 3;
    public static final int ID_b3 = 5;
    public static final int ID_b5 = 6;
    public static final int ID_b7 = 51;
    public static final int ID_c0 = 19;
    public static final int ID_c2 = 4;
    public static final int ID_c3 = 6;
    public static final int ID_c5 = 7;
    public static final int ID_c6 = 0;
    public static final int ID_c7 = 52;
    public static final int ID_d0 = 20;
    public static final int ID_d1 = 0;
    public static final int ID_d2 = 5;
    public static final int ID_d3 = 7;
    public static final int ID_d4 = 0;
    public static final int ID_d5 = 8;
    public static final int ID_d6 = 1;
    public static final int ID_d7 = 53;
    public static final int ID_e1 = 1;
    public static final int ID_e2 = 6;
    public static final int ID_e3 = 8;
    public static final int ID_e4 = 1;
    public static final int ID_e5 = 9;
    public static final int ID_e6 = 2;
    public static final int ID_e7 = 54;
    public static final int ID_f1 = 2;
    public static final int ID_f2 = 7;
    public static final int ID_f3 = 9;
    public static final int ID_f6 = 3;
    public static final int ID_f7 = 55;
    public static final int ID_g2 = 8;
    public static final int ID_g3 = 10;
    public static final int ID_g4 = 0;
    public static final int ID_g5 = 0;
    public static final int ID_g6 = 4;
    public static final int ID_g7 = 56;
    public static final int ID_h1 = 0;
    public static final int ID_h2 = 9;
    public static final int ID_h3 = 11;
    public static final int ID_h4 = 1;
    public static final int ID_h5 = 1;
    public static final int ID_h6 = 5;
    /**
     * ID_h7 jumps from ID_g7 at 56 to 59, so 57 and 58 have no name. ID_h7 through ID_o7 then run
     * 59 to 66.
     */
    public static final int ID_h7 = 59;
    public static final int ID_i1 = 1;
    public static final int ID_i2 = 10;
    public static final int ID_i3 = 12;
    public static final int ID_i5 = 2;
    public static final int ID_i6 = 6;
    public static final int ID_i7 = 60;
    /**
     * ID_j0 and ID_k0 are 0 and 1, but ID_l0 is 3, so 2 is skipped in this lowercase suffix-0 run.
     * ID_l0 through ID_z0 then climb one per letter to 17.
     */
    public static final int ID_j0 = 0;
    public static final int ID_j1 = 2;
    public static final int ID_j2 = 11;
    public static final int ID_j3 = 13;
    public static final int ID_j5 = 3;
    public static final int ID_j6 = 7;
    public static final int ID_j7 = 61;
    public static final int ID_k0 = 1;
    public static final int ID_k1 = 3;
    public static final int ID_k2 = 12;
    public static final int ID_k3 = 14;
    public static final int ID_k4 = 0;
    public static final int ID_k5 = 4;
    public static final int ID_k6 = 8;
    public static final int ID_k7 = 62;
    /**
     * ID_l through ID_s run 0 to 7, and ID_v, ID_w and ID_x start again at 0 to 2. ID_l and ID_v
     * are the same value under different names.
     */
    public static final int ID_l = 0;
    public static final int ID_l0 = 3;
    public static final int ID_l1 = 4;
    /**
     * ID_k2 is 12 and ID_l2 is 15, so the suffix-2 run skips 13 and 14 before ID_m2 at 16.
     */
    public static final int ID_l2 = 15;
    public static final int ID_l3 = 15;
    public static final int ID_l4 = 1;
    public static final int ID_l5 = 5;
    public static final int ID_l6 = 9;
    public static final int ID_l7 = 63;
    public static final int ID_m = 1;
    public static final int ID_m0 = 4;
    public static final int ID_m1 = 5;
    public static final int ID_m2 = 16;
    /**
     * ID_m3 is 16 and ID_n3 is 19, skipping 17 and 18. ID_o3 and ID_p3 follow at 20 and 21.
     */
    public static final int ID_m3 = 16;
    public static final int ID_m4 = 2;
    public static final int ID_m5 = 6;
    public static final int ID_m6 = 10;
    public static final int ID_m7 = 64;
    public static final int ID_n = 2;
    public static final int ID_n0 = 5;
    public static final int ID_n1 = 6;
    public static final int ID_n3 = 19;
    public static final int ID_n5 = 9;
    public static final int ID_n6 = 11;
    public static final int ID_n7 = 65;
    public static final int ID_o = 3;
    public static final int ID_o0 = 6;
    public static final int ID_o1 = 7;
    public static final int ID_o2 = 0;
    public static final int ID_o3 = 20;
    public static final int ID_o4 = 0;
    public static final int ID_o5 = 10;
    public static final int ID_o6 = 12;
    /**
     * ID_o7 at 66 is the largest value of any int constant here. IDS_b6 has 67 entries, valid
     * positions 0 to 66, and the ID_c6 to ID_Z6 run plus the ID_a7 to ID_o7 run name every one of
     * them except 57 and 58.
     */
    public static final int ID_o7 = 66;
    public static final int ID_p = 4;
    public static final int ID_p0 = 7;
    public static final int ID_p1 = 8;
    public static final int ID_p3 = 21;
    public static final int ID_p4 = 1;
    public static final int ID_p6 = 13;
    public static final int ID_q = 5;
    public static final int ID_q0 = 8;
    public static final int ID_q1 = 9;
    public static final int ID_q4 = 2;
    public static final int ID_q6 = 14;
    /**
     * ID_q7, ID_r7 and ID_s7 restart at 0 to 2, while ID_a7 to ID_o7 sit at 50 to 66. A shared
     * suffix does not place two constants in one range.
     */
    public static final int ID_q7 = 0;
    public static final int ID_r = 6;
    public static final int ID_r0 = 9;
    public static final int ID_r1 = 10;
    /**
     * ID_r3 through ID_y3 run 0 to 4 and then jump to 6 at ID_z3, so 5 has no name in this run.
     */
    public static final int ID_r3 = 0;
    public static final int ID_r6 = 15;
    public static final int ID_r7 = 1;
    public static final int ID_s = 7;
    public static final int ID_s0 = 10;
    public static final int ID_s1 = 11;
    public static final int ID_s3 = 1;
    public static final int ID_s5 = 0;
    public static final int ID_s6 = 16;
    public static final int ID_s7 = 2;
    public static final int ID_t0 = 11;
    public static final int ID_t1 = 12;
    public static final int ID_t2 = 0;
    public static final int ID_t3 = 2;
    public static final int ID_t5 = 1;
    public static final int ID_t6 = 17;
    public static final int ID_u0 = 12;
    public static final int ID_u1 = 13;
    public static final int ID_u2 = 1;
    public static final int ID_u5 = 2;
    public static final int ID_u6 = 18;
    /**
     * ID_v, ID_w and ID_x run 0 to 2, the shortest run of suffix-less constants.
     */
    public static final int ID_v = 0;
    public static final int ID_v0 = 13;
    public static final int ID_v1 = 14;
    public static final int ID_v2 = 2;
    public static final int ID_v3 = 1;
    public static final int ID_v5 = 3;
    public static final int ID_v6 = 19;
    public static final int ID_w = 1;
    public static final int ID_w0 = 14;
    public static final int ID_w1 = 15;
    public static final int ID_w3 = 2;
    public static final int ID_w5 = 4;
    public static final int ID_w6 = 20;
    public static final int ID_x = 2;
    public static final int ID_x0 = 15;
    public static final int ID_x1 = 16;
    public static final int ID_x3 = 3;
    public static final int ID_x5 = 5;
    public static final int ID_x6 = 21;
    public static final int ID_y0 = 16;
    public static final int ID_y1 = 17;
    public static final int ID_y3 = 4;
    public static final int ID_y5 = 6;
    public static final int ID_y6 = 22;
    public static final int ID_z0 = 17;
    public static final int ID_z1 = 18;
    public static final int ID_z3 = 6;
    public static final int ID_z5 = 7;
    public static final int ID_z6 = 23;
    /**
     * This array has 29 entries, valid positions 0 to 28. Like every array in this class, it is
     * strictly ascending with no repeats. In arrays that hold both, values in the 16842xxx to
     * 16844xxx band come before those in the 2130968xxx to 2130969xxx band. Adding a value in the
     * middle of any array moves every later entry up by one, so any index pointing past the
     * insertion point would need the same shift. Because only the reference is final, writing an
     * element through this field changes it for every reader.
     */
    public static final int[] IDS_a = new int[]{
        2130968650, 2130968657, 2130968658, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968906,
        2130968924, 2130968925, 2130968971, 2130969084, 2130969091, 2130969105, 2130969106, 2130969110, 2130969127, 2130969150,
        2130969278, 2130969403, 2130969473, 2130969480, 2130969481, 2130969616, 2130969620, 2130969753, 2130969767
    };
    /**
     * A one-element array whose only valid position is 0. Its value, 16842931, also opens IDS_J2,
     * IDS_P1 and IDS_F4, so one id can sit at different positions in different arrays.
     */
    public static final int[] IDS_b = new int[]{16842931};
    public static final int[] IDS_c = new int[]{16843071};
    /**
     * Zero-length array. A loop over it runs no times, and any indexed read throws
     * ArrayIndexOutOfBoundsException. IDS_y has the same empty content but is a separate object,
     * so comparing the two with == gives false.
     */
    public static final int[] IDS_d = new int[0];
    /**
     * Five of its six values (2130968650, 2130968657, 2130969084, 2130969620 and 2130969767) also
     * appear in IDS_a, but at different positions. A position valid here cannot be reused for
     * IDS_a.
     */
    public static final int[] IDS_e = new int[]{2130968650, 2130968657, 2130968799, 2130969084, 2130969620, 2130969767};
    public static final int[] IDS_f = new int[]{2130968995, 2130969133};
    public static final int[] IDS_g = new int[]{16842994, 2130968716, 2130968719, 2130969267, 2130969268, 2130969399, 2130969552, 2130969568};
    /**
     * Holds exactly the same six values in the same order as IDS_E5, yet the two are separate
     * arrays. Arrays.equals on them returns true while == returns false, and writing into one
     * leaves the other unchanged.
     */
    public static final int[] IDS_h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] IDS_i = new int[]{16842960, 16843161};
    public static final int[] IDS_j = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Starts with three values from the lower band, followed by five from the upper band.
     * 2130968971, its fourth entry, appears in more arrays than most values here, including IDS_a,
     * IDS_G, IDS_S1, IDS_T1, IDS_X1, IDS_V2, IDS_D4, IDS_F4 and IDS_r5.
     */
    public static final int[] IDS_k = new int[]{16842964, 16843919, 16844096, 2130968971, 2130968996, 2130969253, 2130969254, 2130969605};
    public static final int[] IDS_t = new int[]{2130969596, 2130969597, 2130969601, 2130969602};
    public static final int[] IDS_u = new int[]{2130969248, 2130969249, 2130969250};
    /**
     * A second zero-length array, distinct from IDS_d, so the same rules on reads and loops apply.
     */
    public static final int[] IDS_y = new int[0];
    public static final int[] IDS_z = new int[]{16843033, 2130969587, 2130969751, 2130969752};
    public static final int[] IDS_A = new int[]{16843074, 2130969745, 2130969746, 2130969747};
    public static final int[] IDS_B = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 entries, valid positions 0 to 21. Only the first entry is in the lower band; the rest
     * climb from 2130968643 to 2130969719.
     */
    public static final int[] IDS_C = new int[]{
        16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968937, 2130968938, 2130968939, 2130968940,
        2130968942, 2130968943, 2130968944, 2130968945, 2130968975, 2130969027, 2130969063, 2130969072, 2130969177, 2130969257,
        2130969664, 2130969719
    };
    /**
     * The longest of the wrapped arrays. It opens with two lower-band values and then runs mostly
     * in short consecutive stretches, such as 2130968583 to 2130968595 with 2130968596 left out.
     * Because of such gaps, an entry's position cannot be computed from its value.
     */
    public static final int[] IDS_D = new int[]{
        16842839, 16842926, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
        2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
        2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611,
        2130968612, 2130968613, 2130968614, 2130968615, 2130968619, 2130968622, 2130968623, 2130968624, 2130968625, 2130968642,
        2130968688, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968720, 2130968721, 2130968747, 2130968758,
        2130968812, 2130968813, 2130968814, 2130968816, 2130968817, 2130968818, 2130968819, 2130968837, 2130968839, 2130968849,
        2130968877, 2130968921, 2130968922, 2130968923, 2130968927, 2130968932, 2130968949, 2130968950, 2130968968, 2130968969,
        2130968970, 2130969105, 2130969121, 2130969263, 2130969264, 2130969265, 2130969266, 2130969269, 2130969270, 2130969271,
        2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969429, 2130969430, 2130969431, 2130969472,
        2130969474, 2130969492, 2130969494, 2130969495, 2130969496, 2130969526, 2130969527, 2130969528, 2130969529, 2130969578,
        2130969579, 2130969630, 2130969687, 2130969689, 2130969690, 2130969691, 2130969693, 2130969694, 2130969695, 2130969696,
        2130969707, 2130969708, 2130969770, 2130969771, 2130969773, 2130969774, 2130969829, 2130969851, 2130969852, 2130969853,
        2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860
    };
    /**
     * Twelve entries, valid positions 0 to 11, all in the upper band.
     */
    public static final int[] IDS_E = new int[]{
        2130968651, 2130968661, 2130968662, 2130968664, 2130968665, 2130968666, 2130969107, 2130969108, 2130969331, 2130969409,
        2130969827, 2130969828
    };
    public static final int[] IDS_F = new int[]{16843065, 2130969089, 2130969128, 2130969343, 2130969545, 2130969547, 2130969783, 2130969786, 2130969791};
    public static final int[] IDS_G = new int[]{2130968659, 2130968971, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969092, 2130969339, 2130969402, 2130969421, 2130969423, 2130969424, 2130969506};
    public static final int[] IDS_H = new int[]{16843072, 2130969144};
    /**
     * Its last seven entries before 2130969533 hold 2130969283 to 2130969285 and 2130969421,
     * 2130969423, 2130969424 and 2130969427, the same seven values in the same order as all of
     * IDS_B2.
     */
    public static final int[] IDS_I = new int[]{16843039, 16843040, 16843840, 2130968659, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968681, 2130968682, 2130968683, 2130969078, 2130969283, 2130969284, 2130969285, 2130969421, 2130969423, 2130969424, 2130969427, 2130969533, 2130969541};
    public static final int[] IDS_e0 = new int[]{2130968626};
    public static final int[] IDS_f0 = new int[]{2130969490, 2130969544};
    public static final int[] IDS_g0 = new int[]{16843071, 16843072, 2130968724, 2130968725, 2130968726, 2130968728, 2130968729, 2130968730, 2130968868, 2130968869, 2130968871, 2130968872, 2130968874};
    public static final int[] IDS_h0 = new int[]{16843016, 2130968744, 2130968745, 2130968746};
    /**
     * Seven lower-band values come first, then 35 upper-band ones, for 42 entries in all. Several
     * of its upper-band values, such as 2130969510, 2130969533 and 2130969541, also appear in
     * IDS_X1, IDS_V2 and IDS_O3.
     */
    public static final int[] IDS_i0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968750, 2130968751, 2130968755, 2130968756, 2130968759, 2130968760, 2130968761, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968774, 2130968775, 2130968776, 2130968778, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968985, 2130969090, 2130969111, 2130969115, 2130969510, 2130969533, 2130969541, 2130969549, 2130969709, 2130969724};
    public static final int[] IDS_X0 = new int[]{2130968749, 2130968770, 2130968771, 2130968772, 2130969530, 2130969569, 2130969570};
    public static final int[] IDS_Y0 = new int[]{2130969129, 2130969131, 2130969132};
    public static final int[] IDS_Z0 = new int[]{2130968788, 2130968791};
    public static final int[] IDS_c1 = new int[]{2130968789, 2130969314, 2130969531};
    public static final int[] IDS_g1 = new int[]{2130968803, 2130968804, 2130968805, 2130968875, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969012, 2130969074, 2130969334, 2130969516, 2130969518, 2130969606, 2130969753, 2130969755, 2130969756, 2130969763, 2130969766, 2130969769};
    public static final int[] IDS_F1 = new int[]{2130969186, 2130969187};
    public static final int[] IDS_I1 = new int[]{16843173, 16843551, 16844359, 2130968627, 2130969173};
    public static final int[] IDS_J1 = new int[]{16843015, 2130968713, 2130968722, 2130968723};
    /**
     * IDS_K1, IDS_L1, IDS_N1 and IDS_H2 share a long run starting at 2130969188, but each leaves
     * out different values. IDS_N1 lacks 2130969206 and 2130969229, which this array has. None of
     * them holds 2130969234, which appears in IDS_P1. Positions in one of these arrays therefore
     * do not carry over to the others.
     */
    public static final int[] IDS_K1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968631, 2130968670, 2130968671, 2130968672, 2130968743, 2130968857, 2130968858, 2130968936, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969080, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969246, 2130969251, 2130969393, 2130969394, 2130969437, 2130969462, 2130969470, 2130969485, 2130969486, 2130969487, 2130969794, 2130969796, 2130969798, 2130969834};
    /**
     * Starts with the same 16842948 as IDS_K1 but continues with 16842965 to 16842969, which
     * IDS_K1 does not contain. The arrays diverge from their second entry.
     */
    public static final int[] IDS_L1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968670, 2130968671, 2130968672, 2130968743, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968854, 2130968857, 2130968858, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969080, 2130969180, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969246, 2130969247, 2130969251};
    public static final int[] IDS_M1 = new int[]{2130968860, 2130969466};
    /**
     * Nearly matches IDS_K1 but adds 16843189, 16843190, 2130968853 and 2130968920, and drops
     * values such as 2130969206, 2130969229, 2130969485, 2130969486, 2130969794 and 2130969834.
     * Equal positions in the two arrays therefore hold different values after the first few.
     */
    public static final int[] IDS_N1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968631, 2130968670, 2130968671, 2130968672, 2130968743, 2130968853, 2130968857, 2130968858, 2130968920, 2130968936, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969080, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969230, 2130969231, 2130969232, 2130969233, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969246, 2130969251, 2130969393, 2130969394, 2130969437, 2130969462, 2130969470, 2130969487, 2130969796, 2130969798};
    public static final int[] IDS_O1 = new int[]{2130969172, 2130969604};
    public static final int[] IDS_P1 = new int[]{16842931, 2130969183, 2130969184, 2130969185, 2130969234, 2130969244, 2130969245};
    public static final int[] IDS_Q1 = new int[]{2130968640, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968907, 2130968908, 2130968909, 2130969341};
    public static final int[] IDS_R1 = new int[]{2130968637, 2130968638, 2130968667, 2130968811, 2130968941, 2130969077, 2130969577, 2130969730};
    public static final int[] IDS_S1 = new int[]{2130968971};
    public static final int[] IDS_T1 = new int[]{2130968802, 2130968971, 2130969006, 2130969090, 2130969549, 2130969562};
    public static final int[] IDS_U1 = new int[]{2130968673, 2130968674};
    public static final int[] IDS_X1 = new int[]{16842766, 2130968659, 2130968660, 2130968687, 2130968971, 2130968985, 2130969020, 2130969021, 2130969090, 2130969109, 2130969333, 2130969479, 2130969510, 2130969533, 2130969541, 2130969549, 2130969822};
    public static final int[] IDS_n2 = new int[]{2130968673};
    public static final int[] IDS_p2 = new int[]{2130969161, 2130969259};
    public static final int[] IDS_q2 = new int[]{2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070};
    public static final int[] IDS_r2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969062, 2130969071, 2130969072, 2130969073, 2130969803};
    public static final int[] IDS_s2 = new int[]{16843017, 16843264, 2130969075};
    public static final int[] IDS_w2 = new int[]{16842755, 16842960, 16842961};
    public static final int[] IDS_x2 = new int[]{16842755, 16842961};
    public static final int[] IDS_y2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] IDS_z2 = new int[]{16843173, 16844052};
    public static final int[] IDS_A2 = new int[]{2130968629, 2130968684, 2130968706, 2130968876, 2130968897, 2130969122, 2130969123, 2130969124, 2130969125, 2130969419, 2130969512, 2130969513, 2130969514, 2130969837};
    public static final int[] IDS_B2 = new int[]{2130969283, 2130969284, 2130969285, 2130969421, 2130969423, 2130969424, 2130969427};
    /**
     * IDS_C2, IDS_D2 and IDS_F2 share most of their first sixteen values. IDS_D2 and IDS_F2 leave
     * out 16843552 and 16843553, which this array holds, so their positions drift from this one
     * after the first entry.
     */
    public static final int[] IDS_C2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968899, 2130969076, 2130969393, 2130969395, 2130969794, 2130969796, 2130969798};
    /**
     * Differs from IDS_F2 only at the end. This array ends 2130969839 to 2130969843, while IDS_F2
     * ends 2130969838 to 2130969842, so the last five positions hold values one lower in IDS_F2.
     */
    public static final int[] IDS_D2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968899, 2130969076, 2130969393, 2130969395, 2130969796, 2130969798, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843};
    public static final int[] IDS_E2 = new int[]{2130968899, 2130968936, 2130969076, 2130969170, 2130969395, 2130969437, 2130969439, 2130969440, 2130969441, 2130969442, 2130969571, 2130969796};
    public static final int[] IDS_F2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968899, 2130969076, 2130969393, 2130969395, 2130969796, 2130969798, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842};
    public static final int[] IDS_G2 = new int[]{2130969076, 2130969395, 2130969396, 2130969397, 2130969411, 2130969413, 2130969414, 2130969800, 2130969801, 2130969802, 2130969831, 2130969832, 2130969833};
    /**
     * Its run from 2130969188 skips 2130969222, which appears on its own in IDS_K4, and
     * 2130969234. It ends with four values, 2130969332, 2130969336, 2130969342 and 2130969346,
     * that none of IDS_K1, IDS_L1 or IDS_N1 hold.
     */
    public static final int[] IDS_H2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968670, 2130968671, 2130968672, 2130968743, 2130968857, 2130968858, 2130969080, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969246, 2130969251, 2130969332, 2130969336, 2130969342, 2130969346};
    public static final int[] IDS_I2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968925, 2130968930, 2130969337, 2130969548};
    public static final int[] IDS_J2 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] IDS_K2 = new int[]{2130969126, 2130969130};
    public static final int[] IDS_L2 = new int[]{16843436, 16843437};
    public static final int[] IDS_M2 = new int[]{2130968652, 2130968653, 2130968654, 2130968655};
    public static final int[] IDS_N2 = new int[]{2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291};
    public static final int[] IDS_O2 = new int[]{16843296, 16843916, 2130969564, 2130969565, 2130969566, 2130969567};
    public static final int[] IDS_V2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660, 2130968885, 2130968971, 2130969110, 2130969112, 2130969113, 2130969114, 2130969116, 2130969117, 2130969510, 2130969533, 2130969541, 2130969607, 2130969608, 2130969768};
    public static final int[] IDS_q3 = new int[]{2130968748, 2130969530, 2130969570};
    public static final int[] IDS_u3 = new int[]{16843277, 2130968910, 2130968911, 2130968912, 2130968913, 2130969408, 2130969493, 2130969861, 2130969862, 2130969863};
    public static final int[] IDS_D3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969142, 2130969154, 2130969155, 2130969162, 2130969163, 2130969167};
    public static final int[] IDS_O3 = new int[]{16843237, 2130968727, 2130968750, 2130968752, 2130968753, 2130968754, 2130968755, 2130969510, 2130969533, 2130969541, 2130969598, 2130969607, 2130969608};
    public static final int[] IDS_P3 = new int[]{16843015, 2130968713, 2130968715, 2130968717, 2130968718, 2130968722, 2130968742, 2130968757, 2130968986, 2130968992, 2130969823};
    public static final int[] IDS_a4 = new int[]{2130969599, 2130969600};
    public static final int[] IDS_b4 = new int[]{2130968926, 2130968928, 2130968929, 2130968931, 2130969178};
    public static final int[] IDS_c4 = new int[]{2130968722, 2130969823};
    public static final int[] IDS_f4 = new int[]{2130969533, 2130969541};
    public static final int[] IDS_i4 = new int[]{2130969733, 2130969734, 2130969735, 2130969787, 2130969788, 2130969789};
    public static final int[] IDS_j4 = new int[]{16843958, 16844159, 2130969257};
    public static final int[] IDS_n4 = new int[]{16842804, 16844159, 2130969257};
    public static final int[] IDS_r4 = new int[]{2130968790, 2130969171};
    public static final int[] IDS_s4 = new int[]{2130969279, 2130969281, 2130969402, 2130969617, 2130969754};
    public static final int[] IDS_t4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 23 entries: thirteen from the lower band, from 16842754 to 16843375, then ten from the upper
     * band. Valid positions are 0 to 22.
     */
    public static final int[] IDS_u4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968596, 2130968616, 2130968618, 2130968628, 2130968861, 2130969116, 2130969117, 2130969410, 2130969546, 2130969776};
    public static final int[] IDS_v4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969478, 2130969610};
    public static final int[] IDS_w4 = new int[]{2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352};
    public static final int[] IDS_x4 = new int[]{2130968630, 2130968631, 2130968936, 2130969392, 2130969394, 2130969437, 2130969485, 2130969486, 2130969487, 2130969796};
    public static final int[] IDS_y4 = new int[]{2130969412, 2130969415};
    public static final int[] IDS_z4 = new int[]{2130968635, 2130968898, 2130969180, 2130969353, 2130969393, 2130969550};
    public static final int[] IDS_A4 = new int[]{2130968914, 2130969181};
    public static final int[] IDS_B4 = new int[]{2130969661, 2130969662, 2130969663};
    public static final int[] IDS_C4 = new int[]{16843093, 16843097, 16843173, 2130969282, 2130969533};
    public static final int[] IDS_D4 = new int[]{2130968659, 2130968971, 2130969140, 2130969141, 2130969146, 2130969147, 2130969151, 2130969152, 2130969153, 2130969165, 2130969166, 2130969167, 2130969176, 2130969338};
    public static final int[] IDS_E4 = new int[]{2130969083, 2130969149, 2130969340, 2130969421, 2130969427};
    /**
     * Mixes four lower-band values with a long upper-band list. Several values, such as 2130969083
     * and 2130969338, also appear in smaller arrays like IDS_E4 and IDS_D4.
     */
    public static final int[] IDS_F4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968690, 2130968928, 2130968929, 2130968947, 2130968971, 2130969083, 2130969141, 2130969143, 2130969145, 2130969146, 2130969147, 2130969148, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969164, 2130969167, 2130969168, 2130969338, 2130969533, 2130969541, 2130969611, 2130969612, 2130969613, 2130969614, 2130969777};
    public static final int[] IDS_G4 = new int[]{2130968787, 2130969660};
    public static final int[] IDS_H4 = new int[]{2130968641, 2130968933, 2130968934, 2130968935, 2130969255, 2130969328, 2130969335, 2130969398, 2130969406, 2130969417, 2130969511, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969778, 2130969779, 2130969780};
    public static final int[] IDS_I4 = new int[]{16843126, 16843465, 2130969418};
    public static final int[] IDS_J4 = new int[]{2130969595};
    public static final int[] IDS_K4 = new int[]{16842972, 16843551, 2130969222, 2130969393, 2130969834};
    public static final int[] IDS_L4 = new int[]{2130969314};
    public static final int[] IDS_N4 = new int[]{2130969344, 2130969826};
    public static final int[] IDS_O4 = new int[]{2130969420, 2130969426};
    public static final int[] IDS_P4 = new int[]{16842948, 16842987, 16842993, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969182, 2130969509, 2130969576, 2130969588};
    public static final int[] IDS_Q4 = new int[]{2130969134};
    public static final int[] IDS_R4 = new int[]{2130968680};
    public static final int[] IDS_T4 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968792, 2130968852, 2130968915, 2130969079, 2130969118, 2130969179, 2130969488, 2130969489, 2130969524, 2130969525, 2130969615, 2130969624, 2130969835};
    public static final int[] IDS_U4 = new int[]{2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890};
    public static final int[] IDS_f5 = new int[]{2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130969533, 2130969541, 2130969607, 2130969608};
    public static final int[] IDS_p5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969081, 2130969082, 2130969174, 2130969175, 2130969731, 2130969732, 2130969736, 2130969737, 2130969738, 2130969742, 2130969743, 2130969744, 2130969748, 2130969783, 2130969784, 2130969785, 2130969790};
    public static final int[] IDS_q5 = new int[]{2130969573, 2130969574, 2130969575};
    public static final int[] IDS_r5 = new int[]{16843039, 2130968617, 2130968632, 2130968656, 2130968659, 2130968660, 2130968971, 2130969329, 2130969533, 2130969541};
    public static final int[] IDS_C5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969473};
    public static final int[] IDS_D5 = new int[]{16842960, 2130968859};
    /**
     * Same content as IDS_h, kept as its own array object.
     */
    public static final int[] IDS_E5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Single entry 16843161, which is also the last value of IDS_i and the first of IDS_j.
     */
    public static final int[] IDS_F5 = new int[]{16843161};
    public static final int[] IDS_G5 = new int[]{2130968916};
    public static final int[] IDS_H5 = new int[]{16843044, 16843045, 16843074, 2130969551, 2130969580, 2130969628, 2130969629, 2130969631, 2130969739, 2130969740, 2130969741, 2130969782, 2130969792, 2130969793};
    public static final int[] IDS_I5 = new int[]{2130969823};
    public static final int[] IDS_J5 = new int[]{16842754, 16842994, 16843087};
    /**
     * 26 consecutive-looking values from 2130969632 to 2130969659, with 2130969654 and 2130969656
     * left out. Subtracting the first value from an entry gives its position only up to
     * 2130969653.
     */
    public static final int[] IDS_K5 = new int[]{2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969655, 2130969657, 2130969658, 2130969659};
    public static final int[] IDS_L5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969063, 2130969072, 2130969664, 2130969719};
    public static final int[] IDS_Z5 = new int[]{2130969714};
    /**
     * 67 entries, valid positions 0 to 66. Seven values come from the lower band and sixty from
     * the upper. This is the only array whose length reaches the largest index constant, ID_o7,
     * plus one.
     */
    public static final int[] IDS_b6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968997, 2130969085, 2130969086, 2130969087, 2130969088, 2130969095, 2130969096, 2130969097, 2130969098, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969463, 2130969464, 2130969465, 2130969475, 2130969476, 2130969477, 2130969533, 2130969541, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969621, 2130969622, 2130969623};
    public static final int[] IDS_p7 = new int[]{16842804, 2130968983, 2130968984};
    /**
     * Contains 2130968862 to 2130968867, 2130969278, 2130969473, 2130969616 and 2130969753, all
     * also present in IDS_a, though at different positions.
     */
    public static final int[] IDS_t7 = new int[]{16842927, 16843072, 2130968714, 2130968800, 2130968801, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130969278, 2130969280, 2130969330, 2130969338, 2130969400, 2130969401, 2130969473, 2130969616, 2130969618, 2130969619, 2130969753, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969764, 2130969765};
    /**
     * Seven lower-band values followed by a single upper-band value, 2130968659, at the last
     * position, 7.
     */
    public static final int[] IDS_u7 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968659};
    public static final int[] IDS_v7 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969794};
    public static final int[] IDS_w7 = new int[]{16842960, 2130968648, 2130968855, 2130968856, 2130968966, 2130969181, 2130969390, 2130969437, 2130969589, 2130969795, 2130969797};
    public static final int[] IDS_x7 = new int[]{2130968859, 2130969502, 2130969503, 2130969504, 2130969505};
    public static final int[] IDS_y7 = new int[]{16842752, 16842970, 2130969422, 2130969425, 2130969729};
    public static final int[] IDS_z7 = new int[]{16842964, 2130968659, 2130968660};
    /**
     * Single entry 16842948, the same value that opens IDS_K1, IDS_L1, IDS_N1, IDS_H2 and IDS_P4
     * and sits second in IDS_I2.
     */
    public static final int[] IDS_A7 = new int[]{16842948};
    /**
     * Three lower-band values. 16842994 is shared with IDS_g and IDS_J5, and 16842960 with arrays
     * such as IDS_i, IDS_D5 and IDS_w7.
     */
    public static final int[] IDS_B7 = new int[]{16842960, 16842994, 16842995};
}
