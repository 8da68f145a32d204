/*
 * ARouter service contract that returns a list of starred title strings and stars or unstars one
 * title.
 */
package com.selberen.library_business.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * <pre>
 *     desc   : 收藏
 * </pre>
 *
 */
public interface IOnWordStarProvider extends IProvider {

    List<String> getStarWordList();

    void onWordStar(String title);

    void onWordUnStar(String title);
}
