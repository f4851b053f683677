/*
 * Scans the app's files/expression folder into emoji packs, one per subfolder, each listing that
 * folder's files as emojis named after the file; the result lives in one process-wide instance.
 * init builds a fresh list and swaps it in whole, so getClassifications readers see either the old
 * or the new list, and until init runs they get an empty one.
 */
package com.cyrofen.base.wedgit.expression;

import android.content.Context;

import com.cyrofen.base.wedgit.expression.entity.EveryExpression;
import com.wangjing.utilslibrary.ActivityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The emoji packs kept on the device: each folder under files/expression is one classification
 * whose pictures are its emojis; an emoji's name is its file name without extension, in
 * brackets ("[微笑]" for 微笑.png). init reads them (again).
 */
public final class ExpressionDataManager {

    /** One emoji pack. */
    public static final class Classification {
        private final String name;
        private final List<EveryExpression> allExpression;

        public Classification(String name, List<EveryExpression> allExpression) {
            this.name = name;
            this.allExpression = allExpression;
        }

        public String getName() {
            return name;
        }

        public List<EveryExpression> getAllExpression() {
            return allExpression;
        }
    }

    private static final ExpressionDataManager INSTANCE = new ExpressionDataManager();

    /**
     * volatile so that a list assigned by init on one thread is seen by others; the empty start is
     * what makes the panel call init.
     */
    private volatile List<Classification> classifications = Collections.emptyList();

    public static ExpressionDataManager getInstance() {
        return INSTANCE;
    }

    public static File expressionDir(Context context) {
        return new File(context.getFilesDir(), "expression");
    }

    public void init() {
        List<Classification> result = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which leaves no packs.
        File[] packs = expressionDir(ActivityUtils.getAppContext()).listFiles(File::isDirectory);
        if (packs != null) {
            // Files sort by path, so pack and emoji order follows folder and file names.
            Arrays.sort(packs);
            for (File pack : packs) {
                List<EveryExpression> expressions = new ArrayList<>();
                File[] pictures = pack.listFiles(File::isFile);
                if (pictures != null) {
                    Arrays.sort(pictures);
                    for (File picture : pictures) {
                        String file = picture.getName();
                        int dot = file.lastIndexOf('.');
                        // Only the last extension is stripped: "a.b.png" becomes "[a.b]", while
                        // ".png" (dot at index 0) keeps its whole name as "[.png]".
                        String name = "[" + (dot > 0 ? file.substring(0, dot) : file) + "]";
                        expressions.add(new EveryExpression(name, picture.getAbsolutePath()));
                    }
                }
                result.add(new Classification(pack.getName(), expressions));
            }
        }
        classifications = result;
    }

    public List<Classification> getClassifications() {
        return classifications;
    }
}
