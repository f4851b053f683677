/*
 * Builds the candidate collage layouts for a set of two to nine images. Each layout is a
 * PingTuModel that holds one SingleImageInfo per image, giving that image's pixel size and its
 * left/top offset inside a canvas as wide as the screen. Every size is derived from the display
 * width that getScreenWidth reads, either by splitting that width around a 5 dp gap or by taking a
 * fixed fraction of it. getPinTuData picks the branch for the exact image count, appends that
 * count's layouts in a fixed order, and returns them as one list.
 */
package com.brivatix.forum.newforum.entity;

import com.brivatix.forum.R;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PingTuDataUtils {
    /**
     * Each layout's tile i takes imageList.get(i) and is added to the tile list in that same
     * order, so reordering the input changes which photo fills which slot. Only a list of exactly
     * 2 to 9 entries matches a branch, and at most one branch can run. An empty list, a single
     * image or more than nine images returns an empty list, and a null list throws on size(). Each
     * model's type is the image count followed by the layout's index within that count, for
     * example "40", "41", "42". Its width is the screen width and its height is chosen per layout
     * from the same size values.
     */
    public static List<PingTuModel> getPinTuData(List<String> imageList) {
        // 获取屏幕宽度
        int screenWidth = getScreenWidth();
        // The gap is given in dp and converted to pixels for the current display density. Every
        // offset below adds pad once for each tile edge it crosses.
        float split_space = 5;
        int pad = DensityUtils.dp2px(ActivityUtils.getContext(), split_space);
        // 屏幕减去间隔之后的宽度
        int dis_width = screenWidth - pad;
        int width_12 = dis_width / 2;
        int width_13 = dis_width / 3;
        // width_23 doubles the truncated third instead of taking two thirds of dis_width, so with
        // dis_width 1065 it is 355 * 2 = 710.
        int width_23 = width_13 * 2;
        // These sizes are fractions of the full screen width rather than of dis_width, and the int
        // cast truncates them. At 1080 px they come to 861, 259, 205, 397, 532, 455, 299, 351 and
        // 714 in declaration order.
        int width_51_long = (int) (screenWidth * 0.79733336f);
        int width_51_short_5 = (int) (screenWidth * 0.24f);
        int width_51_short_6 = (int) (screenWidth * 0.19f);
        int width_53_short = (int) (screenWidth * 0.368f);
        int width_32_long = (int) (screenWidth * 0.49333334f);
        int width_43_long = (int) (screenWidth * 0.42133334f);
        int width_43_short = (int) (screenWidth * 0.27733332f);
        int width_60_short = (int) (screenWidth * 0.32533333f);
        int width_61_long = (int) (screenWidth * 0.6613333f);
        // Stays empty when the image count matches none of the branches below.
        List<PingTuModel> pingTuModels = new ArrayList<>();
        if (imageList.size() == 2) {
            // 2:0.jpg
            List<SingleImageInfo> imageInfolist = new ArrayList<>();
            // Layout 20 places two equal squares side by side. The model height is width_12, and
            // it passes 0 for both resource ids, unlike most other layouts.
            SingleImageInfo imageInfo0 = new SingleImageInfo(imageList.get(0), width_12, width_12, 0,
                    0);
            SingleImageInfo imageInfo1 = new SingleImageInfo(imageList.get(1), width_12, width_12,
                    width_12 + pad, 0);
            imageInfolist.add(imageInfo0);
            imageInfolist.add(imageInfo1);
            PingTuModel pingTuModel20 = new PingTuModel("20", imageInfolist, screenWidth,
                    width_12, 0, 0);
            pingTuModels.add(pingTuModel20);
        }
        if (imageList.size() == 3) {
            // 3:0.jpg
            List<SingleImageInfo> imageInfolist = new ArrayList<>();
            // Layout 30: image 0 fills the left column at full screen height, and images 1 and 2
            // stack in the right column, the second one lowered by width_12 + pad.
            SingleImageInfo imageInfo0 = new SingleImageInfo(imageList.get(0), width_12,
                    screenWidth, 0, 0);
            SingleImageInfo imageInfo1 = new SingleImageInfo(imageList.get(1), width_12, width_12,
                    width_12 + pad, 0);
            SingleImageInfo imageInfo2 = new SingleImageInfo(imageList.get(2), width_12, width_12,
                    width_12 + pad, width_12 + pad);
            imageInfolist.add(imageInfo0);
            imageInfolist.add(imageInfo1);
            imageInfolist.add(imageInfo2);
            PingTuModel pingTuModel31 = new PingTuModel("30", imageInfolist, screenWidth,
                    screenWidth, R.mipmap.normal_30, R.mipmap.selected_30);
            pingTuModels.add(pingTuModel31);

            // 3:1.jpg
            List<SingleImageInfo> imageInfolist31 = new ArrayList<>();
            // Layout 31 mirrors 30: the full-height tile moves to the right column, and images 0
            // and 2 stack on the left.
            SingleImageInfo imageInfo001 = new SingleImageInfo(imageList.get(0), width_12, width_12,
                    0, 0);
            SingleImageInfo imageInfo11 = new SingleImageInfo(imageList.get(1), width_12,
                    screenWidth, width_12 + pad, 0);
            SingleImageInfo imageInfo21 = new SingleImageInfo(imageList.get(2), width_12, width_12,
                    0, width_12 + pad);
            imageInfolist31.add(imageInfo001);
            imageInfolist31.add(imageInfo11);
            imageInfolist31.add(imageInfo21);
            pingTuModels.add(new PingTuModel("31", imageInfolist31, screenWidth, screenWidth,
                    R.mipmap.normal_31, R.mipmap.selected_31));
        }
        if (imageList.size() == 4) {
            // 4:0.jpg
            List<SingleImageInfo> imageInfolist = new ArrayList<>();
            // The offsets fill the 2 x 2 grid column by column, so image 1 sits below image 0 and
            // images 2 and 3 form the right column.
            SingleImageInfo imageInfo0 = new SingleImageInfo(imageList.get(0), width_12, width_12, 0,
                    0);
            SingleImageInfo imageInfo1 = new SingleImageInfo(imageList.get(1), width_12, width_12, 0,
                    width_12 + pad);
            SingleImageInfo imageInfo2 = new SingleImageInfo(imageList.get(2), width_12, width_12,
                    width_12 + pad, 0);
            SingleImageInfo imageInfo3 = new SingleImageInfo(imageList.get(3), width_12, width_12,
                    width_12 + pad, width_12 + pad);
            imageInfolist.add(imageInfo0);
            imageInfolist.add(imageInfo1);
            imageInfolist.add(imageInfo2);
            imageInfolist.add(imageInfo3);
            PingTuModel pingTuModel40 = new PingTuModel("40", imageInfolist, screenWidth,
                    screenWidth, R.mipmap.normal_40, R.mipmap.selected_40);
            pingTuModels.add(pingTuModel40);

            // Layout 41: image 0 takes a width_23 tile at full screen height on the left, and
            // images 1 to 3 stack down the right third. Each top offset adds one more width_13 +
            // pad, giving 0, 370 and 740 at 1080 px.
            List<SingleImageInfo> imageInfolist41 = new ArrayList<>();
            SingleImageInfo imageInfo010 = new SingleImageInfo(imageList.get(0), width_23, screenWidth,
                    0, 0);
            SingleImageInfo imageInfo110 = new SingleImageInfo(imageList.get(1), width_13, width_13,
                    width_23 + pad, 0);
            SingleImageInfo imageInfo210 = new SingleImageInfo(imageList.get(2), width_13, width_13,
                    width_23 + pad, width_13 + pad);
            SingleImageInfo imageInfo310 = new SingleImageInfo(imageList.get(3), width_13, width_13,
                    width_23 + pad, width_13 + pad + width_13 + pad);
            imageInfolist41.add(imageInfo010);
            imageInfolist41.add(imageInfo110);
            imageInfolist41.add(imageInfo210);
            imageInfolist41.add(imageInfo310);
            PingTuModel pingTuModel41 = new PingTuModel("41", imageInfolist41, screenWidth, screenWidth,
                    R.mipmap.normal_41, R.mipmap.selected_41);
            pingTuModels.add(pingTuModel41);
            // 4:2.jpg
            List<SingleImageInfo> imageInfolist1 = new ArrayList<>();
            // Layout 42 mirrors 41: three width_13 squares stack in the left column, and image 3
            // takes the wide tile starting at width_13 + pad.
            SingleImageInfo imageInfo01 = new SingleImageInfo(imageList.get(0), width_13, width_13, 0,
                    0);
            SingleImageInfo imageInfo11 = new SingleImageInfo(imageList.get(1), width_13, width_13, 0,
                    width_13 + pad);
            SingleImageInfo imageInfo21 = new SingleImageInfo(imageList.get(2), width_13, width_13, 0,
                    (width_13 + pad) * 2);
            SingleImageInfo imageInfo31 = new SingleImageInfo(imageList.get(3), width_23, screenWidth,
                    width_13 + pad, 0);
            imageInfolist1.add(imageInfo01);
            imageInfolist1.add(imageInfo11);
            imageInfolist1.add(imageInfo21);
            imageInfolist1.add(imageInfo31);
            PingTuModel pingTuModel42 = new PingTuModel("42", imageInfolist1, screenWidth,
                    screenWidth, R.mipmap.normal_42, R.mipmap.selected_42);
            pingTuModels.add(pingTuModel42);
        }
        if (imageList.size() == 5) {
            // 5:0.jpg
            List<SingleImageInfo> imageInfolist = new ArrayList<>();
            // Layout 50: a width_12 square sits on the left with a 2 x 2 block of width_51_short_5
            // squares to its right. At 1080 px the block's columns start at 547 and 821, and its
            // rows start at 0 and 274.
            SingleImageInfo imageInfo0 = new SingleImageInfo(imageList.get(0), width_12, width_12, 0,
                    0);
            SingleImageInfo imageInfo1 = new SingleImageInfo(imageList.get(1), width_51_short_5,
                    width_51_short_5, width_12 + pad, 0);
            SingleImageInfo imageInfo2 = new SingleImageInfo(imageList.get(2), width_51_short_5,
                    width_51_short_5, width_12 + pad, width_51_short_5 + pad);
            SingleImageInfo imageInfo3 = new SingleImageInfo(imageList.get(3), width_51_short_5,
                    width_51_short_5, width_12 + width_51_short_5 + pad * 2, 0);
            SingleImageInfo imageInfo4 = new SingleImageInfo(imageList.get(4), width_51_short_5,
                    width_51_short_5, width_12 + width_51_short_5 + pad * 2,
                    width_51_short_5 + pad);
            imageInfolist.add(imageInfo0);
            imageInfolist.add(imageInfo1);
            imageInfolist.add(imageInfo2);
            imageInfolist.add(imageInfo3);
            imageInfolist.add(imageInfo4);
            PingTuModel pingTuModel50 = new PingTuModel("50", imageInfolist, screenWidth,
                    width_12, R.mipmap.normal_50, R.mipmap.selected_50);
            pingTuModels.add(pingTuModel50);

            // 5:1.jpg
            List<SingleImageInfo> imageInfolist51 = new ArrayList<>();
            // Layout 51: two small squares stack on the left, the width_12 square sits in the
            // middle starting at width_51_short_5 + pad, and two more small squares stack on the
            // right.
            SingleImageInfo imageInfo010 = new SingleImageInfo(imageList.get(0), width_51_short_5,
                    width_51_short_5, 0, 0);
            SingleImageInfo imageInfo110 = new SingleImageInfo(imageList.get(1), width_51_short_5,
                    width_51_short_5, 0, width_51_short_5 + pad);
            SingleImageInfo imageInfo210 = new SingleImageInfo(imageList.get(2), width_12, width_12,
                    width_51_short_5 + pad, 0);
            SingleImageInfo imageInfo310 = new SingleImageInfo(imageList.get(3), width_51_short_5,
                    width_51_short_5, width_12 + width_51_short_5 + pad * 2, 0);
            SingleImageInfo imageInfo410 = new SingleImageInfo(imageList.get(4), width_51_short_5,
                    width_51_short_5, width_12 + width_51_short_5 + pad * 2,
                    width_51_short_5 + pad);
            imageInfolist51.add(imageInfo010);
            imageInfolist51.add(imageInfo110);
            imageInfolist51.add(imageInfo210);
            imageInfolist51.add(imageInfo310);
            imageInfolist51.add(imageInfo410);
            PingTuModel pingTuModel51 = new PingTuModel("51", imageInfolist51, screenWidth,
                    width_12, R.mipmap.noraml_51, R.mipmap.selected_51);
            pingTuModels.add(pingTuModel51);
            // 5:2.jpg
            List<SingleImageInfo> imageInfolist1 = new ArrayList<>();
            // Layout 52 puts the 2 x 2 block of small squares on the left and the width_12 square
            // after it, at width_51_short_5 * 2 + pad * 2, which is 548 at 1080 px.
            SingleImageInfo imageInfo01 = new SingleImageInfo(imageList.get(0), width_51_short_5,
                    width_51_short_5, 0, 0);
            SingleImageInfo imageInfo11 = new SingleImageInfo(imageList.get(1), width_51_short_5,
                    width_51_short_5, 0, width_51_short_5 + pad);
            SingleImageInfo imageInfo21 = new SingleImageInfo(imageList.get(2), width_51_short_5,
                    width_51_short_5, width_51_short_5 + pad, 0);
            SingleImageInfo imageInfo31 = new SingleImageInfo(imageList.get(3), width_51_short_5,
                    width_51_short_5, width_51_short_5 + pad, width_51_short_5 + pad);
            SingleImageInfo imageInfo41 = new SingleImageInfo(imageList.get(4), width_12, width_12,
                    width_51_short_5 * 2 + pad * 2, 0);
            imageInfolist1.add(imageInfo01);
            imageInfolist1.add(imageInfo11);
            imageInfolist1.add(imageInfo21);
            imageInfolist1.add(imageInfo31);
            imageInfolist1.add(imageInfo41);
            PingTuModel pingTuModel52 = new PingTuModel("52", imageInfolist1, screenWidth,
                    width_12, R.mipmap.noraml_52, R.mipmap.selected_52);
            pingTuModels.add(pingTuModel52);

            // 5:3.jpg
            List<SingleImageInfo> imageInfolist2 = new ArrayList<>();
            // Layout 53: one width_51_long square sits on the left, and images 1 to 4 stack in a
            // narrow right column of width_51_short_6 squares. Each step down adds
            // width_51_short_6 + pad, giving tops 0, 220, 440 and 660 at 1080 px. The model height
            // is width_51_long.
            SingleImageInfo imageInfo001 = new SingleImageInfo(imageList.get(0), width_51_long,
                    width_51_long, 0, 0);
            SingleImageInfo imageInfo12 = new SingleImageInfo(imageList.get(1), width_51_short_6,
                    width_51_short_6, width_51_long + pad, 0);
            SingleImageInfo imageInfo22 = new SingleImageInfo(imageList.get(2), width_51_short_6,
                    width_51_short_6, width_51_long + pad, width_51_short_6 + pad);
            SingleImageInfo imageInfo32 = new SingleImageInfo(imageList.get(3), width_51_short_6,
                    width_51_short_6, width_51_long + pad, width_51_short_6 * 2 + pad * 2);
            SingleImageInfo imageInfo42 = new SingleImageInfo(imageList.get(4), width_51_short_6,
                    width_51_short_6, width_51_long + pad, width_51_short_6 * 3 + pad * 3);
            imageInfolist2.add(imageInfo001);
            imageInfolist2.add(imageInfo12);
            imageInfolist2.add(imageInfo22);
            imageInfolist2.add(imageInfo32);
            imageInfolist2.add(imageInfo42);
            PingTuModel pingTuModel53 = new PingTuModel("53", imageInfolist2, screenWidth,
                    width_51_long, R.mipmap.normal_53, R.mipmap.selected_53);
            pingTuModels.add(pingTuModel53);

            // 5:4.jpg
            List<SingleImageInfo> imageInfolist3 = new ArrayList<>();
            // Layout 54 mirrors 53: the four narrow squares stack on the left, and image 4 takes
            // the large square starting at width_51_short_6 + pad.
            SingleImageInfo imageInfo011 = new SingleImageInfo(imageList.get(0), width_51_short_6,
                    width_51_short_6, 0, 0);
            SingleImageInfo imageInfo112 = new SingleImageInfo(imageList.get(1), width_51_short_6,
                    width_51_short_6, 0, width_51_short_6 + pad);
            SingleImageInfo imageInfo212 = new SingleImageInfo(imageList.get(2), width_51_short_6,
                    width_51_short_6, 0, width_51_short_6 * 2 + pad * 2);
            SingleImageInfo imageInfo312 = new SingleImageInfo(imageList.get(3), width_51_short_6,
                    width_51_short_6, 0, width_51_short_6 * 3 + pad * 3);
            SingleImageInfo imageInfo412 = new SingleImageInfo(imageList.get(4), width_51_long,
                    width_51_long, width_51_short_6 + pad, 0);
            imageInfolist3.add(imageInfo011);
            imageInfolist3.add(imageInfo112);
            imageInfolist3.add(imageInfo212);
            imageInfolist3.add(imageInfo312);
            imageInfolist3.add(imageInfo412);
            PingTuModel pingTuModel54 = new PingTuModel("54", imageInfolist3, screenWidth,
                    width_51_long, R.mipmap.normal_54, R.mipmap.selected_54);
            pingTuModels.add(pingTuModel54);
        }
        if (imageList.size() == 6) {

            //6:0.jpg
            List<SingleImageInfo> imageInfolist = new ArrayList<>();
            // Layout 60 is a three-column, two-row grid of width_60_short squares filled column by
            // column, so images 0 and 1 share the first column. The height spans two rows and one
            // gap, which is 351 + 15 + 351 = 717 at 1080 px.
            SingleImageInfo imageInfo0 = new SingleImageInfo(imageList.get(0), width_60_short,
                    width_60_short, 0, 0);
            SingleImageInfo imageInfo1 = new SingleImageInfo(imageList.get(1), width_60_short,
                    width_60_short, 0, width_60_short + pad);
            SingleImageInfo imageInfo2 = new SingleImageInfo(imageList.get(2), width_60_short,
                    width_60_short, width_60_short + pad, 0);
            SingleImageInfo imageInfo3 = new SingleImageInfo(imageList.get(3), width_60_short,
                    width_60_short, width_60_short + pad, width_60_short + pad);
            SingleImageInfo imageInfo4 = new SingleImageInfo(imageList.get(4), width_60_short,
                    width_60_short, (width_60_short + pad) * 2, 0);
            SingleImageInfo imageInfo5 = new SingleImageInfo(imageList.get(5), width_60_short,
                    width_60_short, (width_60_short + pad) * 2, width_60_short + pad);
            imageInfolist.add(imageInfo0);
            imageInfolist.add(imageInfo1);
            imageInfolist.add(imageInfo2);
            imageInfolist.add(imageInfo3);
            imageInfolist.add(imageInfo4);
            imageInfolist.add(imageInfo5);
            PingTuModel pingTuModel60 = new PingTuModel("60", imageInfolist, screenWidth,
                    width_60_short * 2 + pad, R.mipmap.normal_60, R.mipmap.selected_60);
            pingTuModels.add(pingTuModel60);

            //6:1.jpg
            List<SingleImageInfo> imageInfolist1 = new ArrayList<>();
            // Layout 61: image 0 takes a width_61_long square at the top left, and images 1 and 2
            // sit in a row beneath it at top width_61_long + pad. Images 3 to 5 stack down the
            // right column at left width_61_long + pad. The height counts three small rows plus
            // two gaps.
            SingleImageInfo imageInfo01 = new SingleImageInfo(imageList.get(0), width_61_long,
                    width_61_long, 0, 0);
            SingleImageInfo imageInfo11 = new SingleImageInfo(imageList.get(1), width_60_short,
                    width_60_short, 0, width_61_long + pad);
            SingleImageInfo imageInfo21 = new SingleImageInfo(imageList.get(2), width_60_short,
                    width_60_short, width_60_short + pad, width_61_long + pad);
            SingleImageInfo imageInfo31 = new SingleImageInfo(imageList.get(3), width_60_short,
                    width_60_short, width_61_long + pad, 0);
            SingleImageInfo imageInfo41 = new SingleImageInfo(imageList.get(4), width_60_short,
                    width_60_short, width_61_long + pad, width_60_short + pad);
            SingleImageInfo imageInfo51 = new SingleImageInfo(imageList.get(5), width_60_short,
                    width_60_short, width_61_long + pad, (width_60_short + pad) * 2);
            imageInfolist1.add(imageInfo01);
            imageInfolist1.add(imageInfo11);
            imageInfolist1.add(imageInfo21);
            imageInfolist1.add(imageInfo31);
            imageInfolist1.add(imageInfo41);
            imageInfolist1.add(imageInfo51);
            PingTuModel pingTuModel61 = new PingTuModel("61", imageInfolist1, screenWidth,
                    width_60_short * 3 + pad * 2, R.mipmap.normal_61, R.mipmap.selected_61);
            pingTuModels.add(pingTuModel61);
        }
        if (imageList.size() == 7) {
            // 7:0.jpg
            List<SingleImageInfo> imageInfolist = new ArrayList<>();
            // Layout 70: a 2 x 2 grid of width_53_short squares, filled column by column, sits on
            // the left. A column of three width_51_short_5 squares starts at (width_53_short +
            // pad) * 2, which is 824 at 1080 px. Like 20, this layout passes 0 for both resource
            // ids.
            SingleImageInfo imageInfo01 = new SingleImageInfo(imageList.get(0), width_53_short, width_53_short,
                    0, 0);
            SingleImageInfo imageInfo11 = new SingleImageInfo(imageList.get(1), width_53_short, width_53_short, 0,
                    width_53_short + pad);
            SingleImageInfo imageInfo21 = new SingleImageInfo(imageList.get(2), width_53_short, width_53_short,
                    width_53_short + pad, 0);
            SingleImageInfo imageInfo31 = new SingleImageInfo(imageList.get(3), width_53_short, width_53_short,
                    width_53_short + pad, width_53_short + pad);
            SingleImageInfo imageInfo41 = new SingleImageInfo(imageList.get(4), width_51_short_5,
                    width_51_short_5, (width_53_short + pad) * 2, 0);
            SingleImageInfo imageInfo51 = new SingleImageInfo(imageList.get(5), width_51_short_5,
                    width_51_short_5, (width_53_short + pad) * 2, width_51_short_5 + pad);
            SingleImageInfo imageInfo61 = new SingleImageInfo(imageList.get(6), width_51_short_5,
                    width_51_short_5, (width_53_short + pad) * 2, (width_51_short_5 + pad) * 2);
            imageInfolist.add(imageInfo01);
            imageInfolist.add(imageInfo11);
            imageInfolist.add(imageInfo21);
            imageInfolist.add(imageInfo31);
            imageInfolist.add(imageInfo41);
            imageInfolist.add(imageInfo51);
            imageInfolist.add(imageInfo61);
            PingTuModel pingTuModel70 = new PingTuModel("70", imageInfolist, screenWidth,
                    width_53_short * 2 + pad, 0, 0);
            pingTuModels.add(pingTuModel70);
        }
        if (imageList.size() == 8) {
            // 8:0.jpg
            List<SingleImageInfo> imageInfolist = new ArrayList<>();
            // Layout 80: two width_32_long squares sit side by side on top, followed by two rows
            // of three width_60_short squares. At 1080 px those rows start at tops 547 and 913.
            SingleImageInfo imageInfo0 = new SingleImageInfo(imageList.get(0), width_32_long, width_32_long, 0,
                    0);
            SingleImageInfo imageInfo1 = new SingleImageInfo(imageList.get(1), width_32_long, width_32_long,
                    width_32_long + pad, 0);
            SingleImageInfo imageInfo2 = new SingleImageInfo(imageList.get(2), width_60_short, width_60_short, 0,
                    width_32_long + pad);
            SingleImageInfo imageInfo3 = new SingleImageInfo(imageList.get(3), width_60_short, width_60_short,
                    width_60_short + pad, width_32_long + pad);
            SingleImageInfo imageInfo4 = new SingleImageInfo(imageList.get(4), width_60_short, width_60_short,
                    (width_60_short + pad) * 2, width_32_long + pad);
            SingleImageInfo imageInfo5 = new SingleImageInfo(imageList.get(5), width_60_short, width_60_short,
                    0, width_32_long + width_60_short + pad * 2);
            SingleImageInfo imageInfo6 = new SingleImageInfo(imageList.get(6), width_60_short, width_60_short,
                    width_60_short + pad, width_32_long + width_60_short + pad * 2);
            SingleImageInfo imageInfo7 = new SingleImageInfo(imageList.get(7), width_60_short, width_60_short,
                    (width_60_short + pad) * 2, width_32_long + width_60_short + pad * 2);
            imageInfolist.add(imageInfo0);
            imageInfolist.add(imageInfo1);
            imageInfolist.add(imageInfo2);
            imageInfolist.add(imageInfo3);
            imageInfolist.add(imageInfo4);
            imageInfolist.add(imageInfo5);
            imageInfolist.add(imageInfo6);
            imageInfolist.add(imageInfo7);
            PingTuModel pingTuModel80 = new PingTuModel("80", imageInfolist, screenWidth,
                    width_32_long + (width_60_short + pad) * 2, R.mipmap.normal_80, R.mipmap.selected_80);
            pingTuModels.add(pingTuModel80);

            // 8:1.jpg
            List<SingleImageInfo> imageInfolist1 = new ArrayList<>();
            // Layout 81: two width_43_long squares stack in the left column, followed by two
            // columns of three width_43_short squares. At 1080 px those columns start at 470 and
            // 784, and the height is width_43_long * 2 + pad = 925.
            SingleImageInfo imageInfo01 = new SingleImageInfo(imageList.get(0), width_43_long, width_43_long,
                    0, 0);
            SingleImageInfo imageInfo11 = new SingleImageInfo(imageList.get(1), width_43_long, width_43_long, 0,
                    width_43_long + pad);
            SingleImageInfo imageInfo21 = new SingleImageInfo(imageList.get(2), width_43_short, width_43_short,
                    width_43_long + pad, 0);
            SingleImageInfo imageInfo31 = new SingleImageInfo(imageList.get(3), width_43_short, width_43_short,
                    width_43_long + pad, width_43_short + pad);
            SingleImageInfo imageInfo41 = new SingleImageInfo(imageList.get(4), width_43_short, width_43_short,
                    width_43_long + pad, (width_43_short + pad) * 2);
            SingleImageInfo imageInfo51 = new SingleImageInfo(imageList.get(5), width_43_short, width_43_short,
                    width_43_long + width_43_short + pad * 2, 0);
            SingleImageInfo imageInfo61 = new SingleImageInfo(imageList.get(6), width_43_short, width_43_short,
                    width_43_long + width_43_short + pad * 2, width_43_short + pad);
            SingleImageInfo imageInfo71 = new SingleImageInfo(imageList.get(7), width_43_short, width_43_short,
                    width_43_long + width_43_short + pad * 2, (width_43_short + pad) * 2);
            imageInfolist1.add(imageInfo01);
            imageInfolist1.add(imageInfo11);
            imageInfolist1.add(imageInfo21);
            imageInfolist1.add(imageInfo31);
            imageInfolist1.add(imageInfo41);
            imageInfolist1.add(imageInfo51);
            imageInfolist1.add(imageInfo61);
            imageInfolist1.add(imageInfo71);
            PingTuModel pingTuModel81 = new PingTuModel("81", imageInfolist1, screenWidth,
                    width_43_long * 2 + pad, R.mipmap.normal_81, R.mipmap.selected_81);
            pingTuModels.add(pingTuModel81);
        }
        if (imageList.size() == 9) {
            // 9:0.jpg
            List<SingleImageInfo> imageInfolist = new ArrayList<>();
            // Layout 90 is a 3 x 3 grid of width_60_short squares filled column by column, so
            // images 0 to 2 form the left column. Both the row and column offsets are 0,
            // width_60_short + pad and twice that, which is 0, 366 and 732 at 1080 px. It passes 0
            // for both resource ids and uses the screen width as its height.
            SingleImageInfo imageInfo0 = new SingleImageInfo(imageList.get(0), width_60_short, width_60_short,
                    0, 0);
            SingleImageInfo imageInfo1 = new SingleImageInfo(imageList.get(1), width_60_short, width_60_short, 0,
                    width_60_short + pad);
            SingleImageInfo imageInfo2 = new SingleImageInfo(imageList.get(2), width_60_short, width_60_short, 0,
                    width_60_short + pad + width_60_short + pad);
            SingleImageInfo imageInfo3 = new SingleImageInfo(imageList.get(3), width_60_short, width_60_short,
                    width_60_short + pad, 0);
            SingleImageInfo imageInfo4 = new SingleImageInfo(imageList.get(4), width_60_short, width_60_short,
                    width_60_short + pad, width_60_short + pad);
            SingleImageInfo imageInfo5 = new SingleImageInfo(imageList.get(5), width_60_short, width_60_short,
                    width_60_short + pad, width_60_short + pad + width_60_short + pad);
            SingleImageInfo imageInfo6 = new SingleImageInfo(imageList.get(6), width_60_short, width_60_short,
                    (width_60_short + pad) * 2, 0);
            SingleImageInfo imageInfo7 = new SingleImageInfo(imageList.get(7), width_60_short, width_60_short,
                    (width_60_short + pad) * 2, width_60_short + pad);
            SingleImageInfo imageInfo8 = new SingleImageInfo(imageList.get(8), width_60_short, width_60_short,
                    (width_60_short + pad) * 2,
                    width_60_short + pad + (width_60_short + pad));
            imageInfolist.add(imageInfo0);
            imageInfolist.add(imageInfo1);
            imageInfolist.add(imageInfo2);

            imageInfolist.add(imageInfo3);
            imageInfolist.add(imageInfo4);
            imageInfolist.add(imageInfo5);

            imageInfolist.add(imageInfo6);
            imageInfolist.add(imageInfo7);
            imageInfolist.add(imageInfo8);
            PingTuModel pingTuModel90 = new PingTuModel("90", imageInfolist, screenWidth,
                    screenWidth, 0, 0);
            pingTuModels.add(pingTuModel90);
        }
        return pingTuModels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        // Reads widthPixels from the display metrics of the context that ActivityUtils returns.
        // getPinTuData calls it once per call and derives every tile size from that value.
        return ActivityUtils.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
