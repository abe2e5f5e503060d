/*
 * Shows a list of text tags in rows that wrap, up to a row limit set from XML or setMaxLines.
 * setViewData converts the caller's data to FlowItems, creates one TextView per item and packs
 * them row by row, leaving out items that do not fit. onMeasure and onLayout then wrap those
 * children again against the view's own width and stop at the same limit. Paddings, margins and
 * minimum width are kept as dimension resource ids and turned into pixels only when tags are
 * built, so most setters take effect at the next setViewData.
 */
package com.km.ui.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.km.ui.R;
import com.km.ui.utils.DensityUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 一个自定义标签控件，其中每一个标签都是一个普通纯文本类型的控件
 * 外部仅需要传递展示数据，控件内部会自行根据传入的信息自动换行
 * 需要注意的是： 当需要指定动态更新内部的某个textView的属性时，需要给TextView设置唯一性的tag
 */

public class KMFlowLayout extends ViewGroup {

  //标签文字默认的最大长度
  private final static int DEFAULT_TEXT_LENGTH = 10;
  //text默认大小
  private final static int DEFAULT_TEXT_SIZE = 12;
  // 默认行边距
  private static final int LINE_SPACE_DEFAULT = 10;
  // 默认的最大行数
  private static final int MAX_LINE_DEFAULT = 1;
  // 行与行之间的间距默认为10，当前控件允许开发设置该行间距
  private int lineSpacing = LINE_SPACE_DEFAULT;


  //通过setMaxLines(int maxLines)设置最多显示多少行
  //默认指定显示一行
  private int maxLines = MAX_LINE_DEFAULT;

  /**
   * A count of zero or less is stored as Short.MAX_VALUE (32767), which the measure, layout and
   * build loops treat as no practical limit. The value is read at the next onMeasure, onLayout or
   * setViewData, and this method does not request a layout.
   */
  public void setMaxLines(int maxLines) {
    if (maxLines <= 0) {
      this.maxLines = Short.MAX_VALUE;
    } else {
      this.maxLines = maxLines;
    }
  }

  public KMFlowLayout(Context context) {
    this(context, null);
  }

  public KMFlowLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Resolves a dimension resource to pixels and drops the fraction, so 10.5 px becomes 10. Any
   * failure, such as an id of 0 or one that names no dimension, returns 0 instead of throwing, so
   * an unresolvable padding or margin means no spacing.
   */
  private int getValueFromResource(@DimenRes int dimenResourceId) {
    try {
      return (int) getContext().getResources().getDimension(dimenResourceId);
    } catch (Exception e) {
      return 0;
    }
  }

  public KMFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    //加载自定义标签属性配置
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KMFlowLayout);
    // When the attribute is absent, the default 10 is used as raw pixels, not dp.
    lineSpacing = a.getDimensionPixelSize(R.styleable.KMFlowLayout_tag_line_spacing, LINE_SPACE_DEFAULT);
    maxLines = a.getInt(R.styleable.KMFlowLayout_tag_max_line, MAX_LINE_DEFAULT);
    // Passing the XML value through setMaxLines maps 0 or a negative count to the unlimited case.
    setMaxLines(maxLines);
    tagTextLength = a.getInt(R.styleable.KMFlowLayout_tag_max_text_length, DEFAULT_TEXT_LENGTH);
    textBackground = a.getResourceId(R.styleable.KMFlowLayout_tag_tag_background, 0);
    selectTextColor = a.getResourceId(R.styleable.KMFlowLayout_tag_select_text_color, R.color.km_ui_flowlayout_text_color);
    // A size such as 14sp or a dimen, kept in sp as setTextSize takes it.
    float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
    // With scaledDensity 3, the default is 12 * 3 = 36 px, and 36 / 3 rounds back to 12. An
    // attribute of 14sp resolves to 42 px and gives 14.
    textSize = Math.round(a.getDimension(R.styleable.KMFlowLayout_tag_text_size, DEFAULT_TEXT_SIZE * scaledDensity) / scaledDensity);
    defaultTextColor = a.getResourceId(R.styleable.KMFlowLayout_tag_text_default_color, R.color.km_ui_flowlayout_text_color);
    // Paddings, margins and the minimum width are stored as resource ids; setViewData resolves
    // them each time it builds tags.
    leftPaddingDimen = a.getResourceId(R.styleable.KMFlowLayout_tag_text_padding_left, R.dimen.km_ui_flowlayout_default_dimen);
    rightPaddingDimen = a.getResourceId(R.styleable.KMFlowLayout_tag_text_padding_right, R.dimen.km_ui_flowlayout_default_dimen);
    bottomPaddingDimen = a.getResourceId(R.styleable.KMFlowLayout_tag_text_padding_bottom, R.dimen.km_ui_flowlayout_default_dimen);
    topPaddingDimen = a.getResourceId(R.styleable.KMFlowLayout_tag_text_padding_top, R.dimen.km_ui_flowlayout_default_dimen);

    //设置Item控件的间距
    mTVLayoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    leftMargin = a.getResourceId(R.styleable.KMFlowLayout_tag_text_margin_left, R.dimen.km_ui_flowlayout_default_dimen);
    rightMargin = a.getResourceId(R.styleable.KMFlowLayout_tag_text_margin_right, R.dimen.km_ui_flowlayout_default_dimen);
    topMargin = a.getResourceId(R.styleable.KMFlowLayout_tag_text_margin_top, R.dimen.km_ui_flowlayout_default_dimen);
    bottomMargin = a.getResourceId(R.styleable.KMFlowLayout_tag_text_margin_bottom, R.dimen.km_ui_flowlayout_default_dimen);
    //设置item的一个最小值
    textMinWidth = a.getResourceId(R.styleable.KMFlowLayout_tag_text_min_width, R.dimen.km_ui_flowlayout_default_dimen);
    isAdjustItemSortOrder = a.getBoolean(R.styleable.KMFlowLayout_tag_adjust_sort_order, true);
    // Only the minimum width is turned into pixels here, and setTextMinWidth repeats this
    // conversion. All attribute reads must come before the recycle call below.
    textMinWidthPx = DensityUtils.toPixelSize(getContext(), getResources().getDimension(textMinWidth));
    a.recycle();
  }

  /**
   * Measures each visible child and starts a new row when the row's width plus that child's width
   * would exceed the spec width, summing the rows' heights. The width is always the spec size,
   * whatever its mode. The height is the rows' total unless the mode is EXACTLY.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    //获得控件的内边距
    int paddingLeft = getPaddingLeft();
    int paddingRight = getPaddingRight();
    int paddingTop = getPaddingTop();
    int paddingBottom = getPaddingBottom();


    //当前控件的宽
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    //当前控件的高
    int height = MeasureSpec.getSize(heightMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    //ViewGroup的高由它的子控件的高决定的
    //记录已经完成的行的总高度（含行间距）
    int layoutHeight = 0;

    //当前行已经计算过的宽度，初始为左右内边距
    int lineTagWidth = paddingLeft + paddingRight;
    //当前已经计算过的行的高度
    int lineTagHeight = 0;

    //当前子控件的宽度以及高度（含外边距）
    int childWidth = 0;
    int childHeight = 0;

    // 已经测量过的标签的行数，默认一行
    int line = 1;
    //所有子标签控件个数
    int childCount = getChildCount();

    for (int i = 0; i < childCount && line <= maxLines; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }
      //当前子view的外边距
      int marginHeight = 0;
      int marginWidth = 0;
      if (child.getLayoutParams() instanceof MarginLayoutParams) {
        // heightUsed is the top padding plus the rows already finished, so a child on a later row
        // is offered less height.
        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, paddingTop + layoutHeight);
        MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
        marginHeight = layoutParams.topMargin + layoutParams.bottomMargin;
        marginWidth = layoutParams.leftMargin + layoutParams.rightMargin;
      } else {
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
      }
      //子view测量值以及外边距
      childWidth = child.getMeasuredWidth() + marginWidth;
      childHeight = child.getMeasuredHeight() + marginHeight;

      //判断当前平铺视图是否超过一行的宽度，判断是否需要进行换行显示
      if (lineTagWidth + childWidth > width) {
        // Example: width 300, paddings 10 and 10, children 120 wide including margins. The row
        // starts at 20 and grows to 140, then 260. The third child would make 380 > 300, so it
        // opens row 2.
        line++;
        // 超过要显示的最大行数，停止测量
        if (line > maxLines) {
          // Children past the row limit add nothing to the height, and later children are not
          // measured in this pass. A finished row adds lineSpacing only when a new row starts, so
          // the last row has no trailing spacing.
          break;
        }
        //如果是新行的话，行间距高度需要计算进去
        layoutHeight += lineSpacing + lineTagHeight;
        //已经换行了，那么重置行已经测量的宽度
        lineTagWidth = paddingLeft + paddingRight;
        //重置行的高度，便于下一行重新统计最高的那个控件的高度
        lineTagHeight = 0;
      }
      //记录当前已经测量的行的高度
      if (childHeight > lineTagHeight) {  //如果本次的标签控件大于行内已经存在的控件的高度的话
        //将行内保持当前控件最高的高度，便于与下一个控件比较最高的高度
        lineTagHeight = childHeight;
      }
      //记录当前行已经测量过的标签控件总的宽度。
      lineTagWidth += childWidth;
    }
    //计算所有行的高度，最后一行的高度为lineTagHeight
    layoutHeight = paddingTop + paddingBottom + layoutHeight + lineTagHeight;

    //如果当前测量模式为精准测量模式，则直接将测量的宽高传进去，不需要用其他变量
    if (heightMode == MeasureSpec.EXACTLY) {
      layoutHeight = height;
    }
    // Example: rows 40 and 30 high, spacing 10, paddings 5 and 5: 5 + 5 + (10 + 40) + 30 = 90.
    setMeasuredDimension(width, layoutHeight);
  }

  /**
   * Uses the same wrapping test as onMeasure. Here lineWidth starts at 0 and is compared against
   * the width minus padding, which matches onMeasure starting at the padding sum against the full
   * width. Each child's bounds are first computed for the current row, then recomputed at the row
   * start if it wraps.
   */
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int paddingLeft = getPaddingLeft();
    int paddingRight = getPaddingRight();
    int paddingTop = getPaddingTop();

    //子标签控件在X轴方向的位置
    int childXLocation = 0;
    //子标签控件在Y轴方向的位置，从上内边距开始
    int childYLocation = paddingTop;

    // 计算获得实际的有效宽度。
    int realWidth = right - left - paddingLeft - paddingRight;

    //当前行中最高的子标签的高度
    int lineHeight = 0;

    //当前行中子标签的宽度
    int lineWidth = 0;

    // 默认第一行，代表当前的标签行数
    int currentLine = 1;

    //获取所有子标签控件个数
    int childCount = getChildCount();

    childXLocation = paddingLeft;

    for (int i = 0; i < childCount && currentLine <= maxLines; i++) {
      //从子标签控件里面取出自己每一个正在遍历到的标签
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      // 子标签的测量宽以及测量高，在onMeasure方法之后，onLayout之前已经测量好
      int childMeasureWidth = child.getMeasuredWidth();
      int childMeasureHeight = child.getMeasuredHeight();

      //需要使用的间距
      int marginWidth = 0;
      int marginHeight = 0;

      //分别表示子标签控件的最终确定位置
      int cL = childXLocation;
      int cR = childXLocation;
      int cT = childYLocation;
      int cB = childYLocation;

      if (child.getLayoutParams() instanceof MarginLayoutParams) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
        marginHeight = layoutParams.topMargin + layoutParams.bottomMargin;
        marginWidth = layoutParams.leftMargin + layoutParams.rightMargin;

        cL += layoutParams.leftMargin;
        cT += layoutParams.topMargin;
        cR += layoutParams.leftMargin + childMeasureWidth;
        cB += layoutParams.topMargin + childMeasureHeight;
      } else {
        cR += childMeasureWidth;
        cB += childMeasureHeight;
      }

      //子标签加上外边距后占用的宽高
      int childTotalWidth = childMeasureWidth + marginWidth;
      int childTotalHeight = childMeasureHeight + marginHeight;

      // 实际需要的宽度超过有效宽度，需要换行
      if (lineWidth + childTotalWidth > realWidth) {
        //换行了
        currentLine++;
        //需要测试到第几行时，大于了当前能够显示的最大行数了，那么不再需要继续往下面布局了
        if (currentLine > maxLines) {
          // Returning here means this child and every later one get no layout call in this pass,
          // the same children onMeasure left out.
          return;
        }
        // 分行累加。新起一行，意味着已经完成一行标签的布局，这时候需要相应的将当前摆放的Y轴坐标跟着调整
        childYLocation += lineHeight + lineSpacing;
        //重置行宽
        lineWidth = 0;
        // childYLocation has just moved down by the finished row's tallest child, margins
        // included, plus lineSpacing.
        lineHeight = 0;

        //更改X轴方向按子标签控件的增加的坐标值
        childXLocation = paddingLeft;
        if (child.getLayoutParams() instanceof MarginLayoutParams) {
          MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
          cL = paddingLeft + layoutParams.leftMargin;
          cT = childYLocation + layoutParams.topMargin;
          cR = paddingLeft + layoutParams.leftMargin + childMeasureWidth;
          cB = childYLocation + layoutParams.topMargin + childMeasureHeight;

          childXLocation = paddingLeft;
        } else {
          cL = paddingLeft;
          cT = childYLocation;
          cR = paddingLeft + childMeasureWidth;
          cB = childYLocation + childMeasureHeight;
        }
      }
      //调用摆放，确定当前子标签的视图的位置以及大小
      child.layout(cL, cT, cR, cB);

      //计算最大的高度
      if (childTotalHeight > lineHeight) {
        // Row height and x position include margins, as in onMeasure, so the next row and the next
        // tag clear this child's margins.
        lineHeight = childTotalHeight;
      }
      //计算当前行已经摆放好的标签总共显示的宽度
      lineWidth += childTotalWidth;
      //计算下一个标签在X轴方向的位置
      childXLocation += childTotalWidth;
    }
  }

  //获取当前标签的最大行数
  public int getMaxLines() {
    return maxLines;
  }

  //统一控件数据源的入口方法
  public <N> void setViewData(List<N> source, AbstractConverter<FlowItem, N> converter, OnTagClickListener listener) {
    //先将数据进行转换
    List<FlowItem> convertList = converter.convertAll(source);
    // A null or empty converted list returns before anything changes, so the tags and listener
    // already set remain.
    if (convertList == null || convertList.size() == 0) {
      return;
    }
    //设置标签点击监听器
    setOnTagClickListener(listener);
    //移除掉当前所有标签
    removeAllViews();
    //子标签控件的Padding值，即控件内部文字与边框之间的距离
    int leftPadding = getValueFromResource(leftPaddingDimen);
    int bottomPadding = getValueFromResource(bottomPaddingDimen);
    int rightPadding = getValueFromResource(rightPaddingDimen);
    // Every tag shares the single mTVLayoutParams object, whose margins are set next.
    int topPadding = getValueFromResource(topPaddingDimen);
    //设置子标签控件的间距值,控件与控件之间
    mTVLayoutParams.setMargins(getValueFromResource(leftMargin), getValueFromResource(topMargin), getValueFromResource(rightMargin), getValueFromResource(bottomMargin));
    //用来测量当前标签文本字符串总共实际需要的宽度
    Paint paint = new Paint();
    // 记录已经添加过的数据下标，避免重复添加
    Set<String> indexList = new HashSet<>();

    //控件实际可以绘制的宽度，如果两边有留白的，这个值就不是屏幕的宽度了
    int realWidth = getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight();
    //当前行已经使用的宽度
    int itemWidth;
    //遍历n行
    int tagIndex = 0;
    // Fills one row per pass. Each pass scans, in data order, every item not yet placed, and adds
    // those that fit the width left in the row. That width comes from the screen width minus this
    // view's padding. Items that fit in no row within maxLines are never added, so a child index
    // can differ from the item's data index.
    for (int k = 0; k < maxLines; k++) {
      //当前行已经使用的宽度
      itemWidth = 0;
      //当前行剩余可以使用的宽度
      int currentWidth = realWidth;
      //遍历转换后的标签数据
      final int totalSize = convertList.size();
      for (int i = 0; i < totalSize; i++) {
        // Placed items are recorded by index, as strings, so later passes skip them.
        if (indexList.contains(String.valueOf(i))) {
          continue;
        }
        //取出当前正在遍历到的标签
        final FlowItem currentItem = convertList.get(i);
        String tagContent = currentItem.getContent();
        final String tagTag = currentItem.getTag();
        //标签的显示文字内容
        if (tagContent == null || tagContent.isEmpty()) {
          // Items with no text are skipped in every pass and never become tags.
          continue;
        } else {
          //标签文字长度超过子标签时限制宽度的时候，进行裁剪
          if (tagContent.length() > tagTextLength && tagTextLength > 0) {
            // With tagTextLength 10, a 12-character text keeps its first 9 characters plus "...",
            // 12 characters in all. A length of 0 or less disables cutting.
            tagContent = tagContent.substring(0, tagTextLength - 1) + "...";
          }
        }
        //创建子标签控件
        TextView textView = new TextView(getContext());
        //设置显示文字范围的背景
        textView.setBackgroundResource(textBackground);
        //设置子标签控件的内边距
        textView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        boolean chosen = currentItem.isChosen();
        tagTextChosen(textView, chosen);
        //设置文字的大小
        textView.setTextSize(textSize);
        //默认居中
        textView.setGravity(Gravity.CENTER);
        //默认单行
        textView.setLines(1);
        //将字符串显示在控件上
        textView.setText(tagContent);
        // The item's tag lets updateViewData(String, boolean) find this view with findViewWithTag.
        textView.setTag(tagTag);
        //测量当前正在遍历的标签的宽度
        paint.setTextSize(textView.getTextSize());
        //当前标签实际需要占用的宽度
        int textRealWidth = (int) paint.measureText(tagContent) + textView.getPaddingLeft() + textView.getPaddingRight();
        //标签文字宽度小于最小宽度
        if (textRealWidth < textMinWidthPx) {
          // Example: 40 px of text plus paddings 8 and 8 gives 56; with an 80 px minimum the tag
          // becomes 80.
          textRealWidth = textMinWidthPx;
          //这里注意需要设置当前控件的宽度，便于在测量时给出实际的测量值
          textView.setWidth(textRealWidth);
        }
        //如果当前item本身的宽超过当前行剩余的宽，则不绘制；不允许调整顺序时结束本行
        if (mTVLayoutParams.leftMargin + mTVLayoutParams.rightMargin + textRealWidth > currentWidth) {
          // Example: 1000 px available, margins 10 and 10, 600 used, so 400 remain; a 500 px tag
          // needs 520. With adjusting off, the row ends and the tag is retried in the next pass;
          // with it on, later tags may still fill this row.
          if (!isAdjustItemSortOrder) {
            break;
          } else {
            continue;
          }
        }

        //记录加上本次标签后当前行所占的宽度
        int lastWidth = mTVLayoutParams.leftMargin + itemWidth + mTVLayoutParams.rightMargin + textRealWidth;
        //判断当前子控件加入之后，是否超出了当前实际可以允许绘制的宽度
        if (lastWidth <= realWidth) {
          //记录该数据项已经添加
          indexList.add(String.valueOf(i));
          // The listener field is read at click time, not captured here; the position reported is
          // the child index.
          final int tagPosition = tagIndex;
          textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              if (onTagClickListener != null) {
                onTagClickListener.onTagClick(tagPosition, currentItem);
              }
            }
          });
          //将当前的子标签控件添加到布局中
          addView(textView, tagIndex, mTVLayoutParams);
          //当前行的绘制宽度加上当前的child的宽度，主要是处理换行的逻辑
          itemWidth = lastWidth;
          // The width left in the row shrinks by the tag plus both margins, for the next fit test.
          currentWidth = realWidth - itemWidth;
          tagIndex++;
        }
      }
    }
  }

  /***
   * 设置标签是否被选中的显示方式
   *
   * @param textView
   * @param chosen
   */
  private void tagTextChosen(TextView textView, boolean chosen) {
    // The color fields hold color resource ids, resolved on each call.
    if (chosen) {//标签被选中
      textView.setSelected(true);
      //设置文字的颜色
      textView.setTextColor(getResources().getColor(selectTextColor));
    } else {
      //标签没有被选中
      textView.setSelected(false);
      //设置文字的颜色
      textView.setTextColor(getResources().getColor(defaultTextColor));
    }
  }


  /***
   * 用户只知道数据源的下标修改标签控件显示的文字
   *
   * @param tagIndex
   * @param text
   */
  public void updateViewData(final int tagIndex, String text) {
    // tagIndex is a child index, not a data index. Only the text changes: it is not cut to
    // tagTextLength and is not re-checked against the minimum width.
    final View tagView = getChildAt(tagIndex);
    if (tagView == null || !(tagView instanceof TextView)) {
      return;
    }
    final TextView textView = (TextView) tagView;
    textView.setText(text);
  }

  /***
   * 通过比较子标签控件的Tag来通知更新的方式，
   * 因为在设置标签控件的显示内容过程中是有可能根据View的宽度进行剔除部分控件的，
   * 即总有可能一些控件会出现无法设置的情况
   *
   * @param tagIndex
   * @param chosen
   */
  public void updateViewData(final String tagIndex, boolean chosen) {
    // An unknown tag, or one whose item was never placed, finds no view and nothing changes.
    final View tagView = findViewWithTag(tagIndex);
    if (tagView == null || !(tagView instanceof TextView)) {
      return;
    }
    final TextView textView = (TextView) tagView;
    tagTextChosen(textView, chosen);
  }

  public void updateViewData(final int tagIndex, boolean chosen) {
    // An index out of range gives null from getChildAt, so nothing changes.
    final View tagView = getChildAt(tagIndex);
    if (tagView == null) {
      return;
    }
    if (tagView instanceof TextView) {
      final TextView textView = (TextView) tagView;
      tagTextChosen(textView, chosen);
    }
  }

  /***
   * 用户仅仅知道当前的数据源中，哪一个需要被设置为选中状态，需要注意的是需要严格按照数据源顺序设置显示数据
   * @param chosenIndex
   */
  public void updateViewData(final int chosenIndex) {
    // Selects only the child at chosenIndex and clears every other TextView child; an index out of
    // range clears them all.
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      //从子标签控件里面取出自己每一个正在遍历到的标签
      final View labelView = getChildAt(i);
      if (labelView == null) {
        continue;
      }
      if (labelView instanceof TextView) {
        final TextView textView = (TextView) labelView;
        tagTextChosen(textView, i == chosenIndex);
      }
    }
  }

  /**
   * Set only by setViewData, and read by each tag's click handler when clicked.
   */
  private OnTagClickListener onTagClickListener;

  public OnTagClickListener getOnTagClickListener() {
    return onTagClickListener;
  }

  private void setOnTagClickListener(OnTagClickListener onTagClickListener) {
    this.onTagClickListener = onTagClickListener;
  }

  /**
   * position is the child index the tag was added at, which can differ from the item's index in
   * the source list.
   */
  public interface OnTagClickListener{
    void onTagClick(int position, FlowItem flowData);
  }

  //每一个标签控件的背景
  @DrawableRes
  private int textBackground;

  /**
   * Like most setters here, this affects only tags built by the next setViewData.
   */
  public void setTextBackground(@DrawableRes int textBackground){
    this.textBackground = textBackground;
  }

  // 子标签显示的文本字符串的最大显示长度，超过该长度就省略处理
  @DimenRes
  private int tagTextLength;

  /**
   * Used as a character count for cutting tag text; 0 or less turns cutting off.
   */
  public void setTagTextLength(int maxLength){
      this.tagTextLength = maxLength;
  }

  //最小展示文字的宽度
  @DimenRes
  private int textMinWidth;

  /**
   * Takes a dimension resource id and recomputes the pixel minimum at once, replacing any value
   * set through setTextMinWidthPx.
   */
  public void setTextMinWidth(int textMinWidth) {
    this.textMinWidth = textMinWidth;
    textMinWidthPx = DensityUtils.toPixelSize(getContext(), getResources().getDimension(textMinWidth));
  }

  public int getTextMinWidthPx() {
    return textMinWidthPx;
  }

  /**
   * Sets the pixel minimum directly, while textMinWidth keeps its old resource id.
   */
  public void setTextMinWidthPx(int textMinWidthPx) {
    this.textMinWidthPx = textMinWidthPx;
  }

  private int textMinWidthPx;

  // 当前行剩余宽度放不下某个标签时，是否继续尝试放置后面的标签
  private boolean isAdjustItemSortOrder;

  public boolean isAdjustItemSortOrder() {
    return isAdjustItemSortOrder;
  }

  /**
   * When true, a tag too wide for the rest of a row is skipped and later tags are tried. When
   * false, the row ends at that tag.
   */
  public void setAdjustItemSortOrder(boolean adjustItemSortOrder) {
    isAdjustItemSortOrder = adjustItemSortOrder;
  }

  //当前标签选中时的字体颜色
  @ColorRes
  private int selectTextColor;

  public void setSelectTextColor(@ColorRes int selectTextColor){
    this.selectTextColor = selectTextColor;
  }

  //当前标签默认是的字体颜色
  @ColorRes
  private int defaultTextColor;

  public void setDefaultTextColor(@ColorRes int defaultTextColor){
    this.defaultTextColor = defaultTextColor;
  }

  //设置字体的默认大小
  private int textSize;

  /**
   * A size in sp, passed to TextView.setTextSize for tags built later.
   */
  public void setTextSize(int textSize){
    this.textSize = textSize;
  }

  // 每个标签元素左内边距
  @DimenRes
  private int leftPaddingDimen;
  // 每个标签元素右内边距
  @DimenRes
  private int rightPaddingDimen;
  // 每个标签元素上内边距
  @DimenRes
  private int topPaddingDimen;
  // 每个标签元素下内边距
  @DimenRes
  private int bottomPaddingDimen;

  public int getLineSpacing() {
    return lineSpacing;
  }

  /**
   * In pixels; read by the next onMeasure and onLayout, and no layout is requested here.
   */
  public void setLineSpacing(int lineSpacing) {
    this.lineSpacing = lineSpacing;
  }

  public int getTextBackground() {
    return textBackground;
  }

  public int getTagTextLength() {
    return tagTextLength;
  }

  public int getLeftPaddingDimen() {
    return leftPaddingDimen;
  }

  /**
   * Padding and margin setters take dimension resource ids that setViewData resolves to pixels; an
   * unresolvable id gives 0.
   */
  public void setLeftPaddingDimen(int leftPaddingDimen) {
    this.leftPaddingDimen = leftPaddingDimen;
  }

  public int getRightPaddingDimen() {
    return rightPaddingDimen;
  }

  public void setRightPaddingDimen(int rightPaddingDimen) {
    this.rightPaddingDimen = rightPaddingDimen;
  }

  public int getTopPaddingDimen() {
    return topPaddingDimen;
  }

  public void setTopPaddingDimen(int topPaddingDimen) {
    this.topPaddingDimen = topPaddingDimen;
  }

  public int getBottomPaddingDimen() {
    return bottomPaddingDimen;
  }

  public void setBottomPaddingDimen(int bottomPaddingDimen) {
    this.bottomPaddingDimen = bottomPaddingDimen;
  }

  public int getLeftMargin() {
    return leftMargin;
  }

  public void setLeftMargin(int leftMargin) {
    this.leftMargin = leftMargin;
  }

  public int getRightMargin() {
    return rightMargin;
  }

  public void setRightMargin(int rightMargin) {
    this.rightMargin = rightMargin;
  }

  public int getTopMargin() {
    return topMargin;
  }

  public void setTopMargin(int topMargin) {
    this.topMargin = topMargin;
  }

  public int getBottomMargin() {
    return bottomMargin;
  }

  public void setBottomMargin(int bottomMargin) {
    this.bottomMargin = bottomMargin;
  }

  // 每个标签间的左边距
  @DimenRes
  private int leftMargin;
  // 每个标签间的右边距
  @DimenRes
  private int rightMargin;
  // 每个标签间的上边距
  @DimenRes
  private int topMargin;
  // 每个标签间的下边距
  @DimenRes
  private int bottomMargin;

  // 默认标签布局参数
  private MarginLayoutParams mTVLayoutParams;


  /**
   * Returns the instance shared by every added tag, so changing it changes their margins.
   */
  public MarginLayoutParams getmTVLayoutParams() {
    return mTVLayoutParams;
  }

  public void setmTVLayoutParams(MarginLayoutParams mTVLayoutParams) {
    // The next setViewData overwrites this instance's margins with the four margin resources.
    this.mTVLayoutParams = mTVLayoutParams;
  }

  public int getSelectTextColor() {
    return selectTextColor;
  }

  public int getDefaultTextColor() {
    return defaultTextColor;
  }

  public int getTextMinWidth() {
    return textMinWidth;
  }

  public int getTextSize() {
    return textSize;
  }
}
