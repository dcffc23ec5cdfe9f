/*
 * Builds the data-binding object for a root view by checking that the view carries the one tag
 * string expected for a given layout id, and translates in the other direction too: tag string to
 * layout id, and small integer id to property name. Two lazily loaded holder classes supply the
 * shared tables: a String-to-id HashMap with 147 entries and an int-to-String SparseArray with
 * two. No shown method writes to either table after its static block. The single-view binder
 * checks the HashMap's values before it switches on the id, so a layout yields a binding only when
 * it appears both as a map entry and as a switch case with the same tag text. Unknown ids, unknown
 * tags and the multi-view overload give null or 0; only a known id whose view has a missing or
 * different tag throws.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import java.util.HashMap;

/**
 * Package-private class with a public no-argument constructor and no instance fields, so every
 * instance reads the same static tables and any two instances return the same results for the same
 * arguments.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Does nothing beyond the implicit superclass constructor call; neither holder class is touched
   * here, so creating the mapper does not yet build either lookup table.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Returns a binding for one root view in three stages: the layout id must be one of the
   * HashMap's values, the view's tag must be non-null, and the tag must equal this layout's
   * expected string. Example: R.layout.activity_login with tag "layout/activity_login_0" returns a
   * new ActivityLoginBinding; the same id with tag "layout/activity_main_0" throws
   * IllegalArgumentException; an id that is not in the table returns null without the view ever
   * being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Only layouts known to this mapper require a tag; any other id yields null.
    if(InnerLayoutIdLookup.sKeys.containsValue(layoutId)) {
      // Reaching this line means containsValue found layoutId. Unlike a key lookup, containsValue
      // walks the whole HashMap, 256 buckets once all 147 entries are in. Its first use also runs
      // InnerLayoutIdLookup's static block. A null view throws NullPointerException here, but only
      // for known ids, because unknown ids never reach this call.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch because each case compares against a fixed
      // String, so there would be nothing to match; the exception type here differs from the
      // IllegalArgumentException thrown for a wrong tag, so the two failures can be told apart.
      if(tag == null) {
        // Unchecked and undeclared, it propagates straight out of getDataBinder; no binding object
        // is created for the view.
        throw new RuntimeException("view must have a tag");
      }
      // Each label is an R.layout constant, so the labels must be compile-time int constants and
      // pairwise distinct, which Java requires of switch labels. Every case block ends in return
      // or throw, so no branch falls through. An id that is in the HashMap but has no case here
      // leaves the switch and reaches the final return null.
      switch(layoutId) {
        // Pattern repeated by each case below. The tag is compared with String.equals against the
        // literal "layout/<layout name>_0", which is false for any non-String tag. So an Integer
        // tag, or a StringBuilder holding the same text, also reaches the throw.
        case com.sellavel.shuangliang.R.layout.activity_account_and_security: {
          // Comparison is exact and case-sensitive: "layout/activity_account_and_security_1",
          // "Layout/activity_account_and_security_0" or a trailing space all fail and fall to the
          // throw below.
          if ("layout/activity_account_and_security_0".equals(tag)) {
            // The component and view go straight to the binding's constructor; this method does
            // not test bindingComponent for null and keeps no reference to the result, so each
            // call yields a new binding object.
            return new com.sellavel.shuangliang.databinding.ActivityAccountAndSecurityBinding(bindingComponent, view);
          }
          // String concatenation renders the tag through String.valueOf, so a String tag appears
          // verbatim and any other tag appears as its toString text; an Integer tag 5, for
          // example, gives "The tag for activity_account_and_security is invalid. Received: 5".
          throw new IllegalArgumentException("The tag for activity_account_and_security is invalid. Received: " + tag);
        }
        // Layouts sharing a prefix do not match each other: a view tagged
        // "layout/activity_account_and_security_0" but passed with this id throws, because the
        // whole string is compared, not its start.
        case com.sellavel.shuangliang.R.layout.activity_account_info: {
          if ("layout/activity_account_info_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityAccountInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
        }
        // The id picks the branch and the tag only confirms it: R.layout.activity_add_card with
        // tag "layout/activity_add_card2_0" throws here, even though that tag is valid for its own
        // layout.
        case com.sellavel.shuangliang.R.layout.activity_add_card: {
          if ("layout/activity_add_card_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityAddCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_card is invalid. Received: " + tag);
        }
        // Mirror of the previous case; the "2" is part of the expected text, so
        // "layout/activity_add_card_0" is rejected for this id and reported with the
        // activity_add_card2 name in the message.
        case com.sellavel.shuangliang.R.layout.activity_add_card2: {
          if ("layout/activity_add_card2_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityAddCard2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_card2 is invalid. Received: " + tag);
        }
        // Accepts only the exact "layout/activity_add_dai_fa_0"; the longer
        // "layout/activity_add_dai_fa_map_0" shares this prefix but is a different string and
        // throws under this id.
        case com.sellavel.shuangliang.R.layout.activity_add_dai_fa: {
          if ("layout/activity_add_dai_fa_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityAddDaiFaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_dai_fa is invalid. Received: " + tag);
        }
        // Separate layout id from activity_add_dai_fa, so the two never collide in the switch;
        // each checks only its own tag text.
        case com.sellavel.shuangliang.R.layout.activity_add_dai_fa_map: {
          if ("layout/activity_add_dai_fa_map_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityAddDaiFaMapBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_dai_fa_map is invalid. Received: " + tag);
        }
        // The expected text follows this layout's own name exactly as written, "daifa" with no
        // underscore, so a tag spelled like the neighbouring dai_fa layouts fails here.
        case com.sellavel.shuangliang.R.layout.activity_add_daifa_goods: {
          if ("layout/activity_add_daifa_goods_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityAddDaifaGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_daifa_goods is invalid. Received: " + tag);
        }
        // A tag belonging to the longer activity_add_goods_sku layout, passed with this id,
        // reaches the throw, which names activity_add_goods and echoes the sku tag.
        case com.sellavel.shuangliang.R.layout.activity_add_goods: {
          if ("layout/activity_add_goods_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityAddGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_goods is invalid. Received: " + tag);
        }
        // Builds an ActivityAddGoodsSkuBinding only for the exact "_0" tag; the binding type is
        // fixed by the id, not by anything read from the view besides the tag check.
        case com.sellavel.shuangliang.R.layout.activity_add_goods_sku: {
          if ("layout/activity_add_goods_sku_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityAddGoodsSkuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_goods_sku is invalid. Received: " + tag);
        }
        // Same three-stage path as every case: known id, non-null tag, exact match; here a match
        // yields an ActivityAddNewAddressBinding.
        case com.sellavel.shuangliang.R.layout.activity_add_new_address: {
          if ("layout/activity_add_new_address_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityAddNewAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_new_address is invalid. Received: " + tag);
        }
        // activity_add_one_type and activity_add_two_type differ only in one word, and each case
        // accepts only its own word, so swapped ids and tags throw rather than producing the other
        // binding.
        case com.sellavel.shuangliang.R.layout.activity_add_one_type: {
          if ("layout/activity_add_one_type_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityAddOneTypeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_one_type is invalid. Received: " + tag);
        }
        // Worked failure: id R.layout.activity_add_two_type with tag
        // "layout/activity_add_one_type_0" gives "The tag for activity_add_two_type is invalid.
        // Received: layout/activity_add_one_type_0".
        case com.sellavel.shuangliang.R.layout.activity_add_two_type: {
          if ("layout/activity_add_two_type_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityAddTwoTypeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_two_type is invalid. Received: " + tag);
        }
        // The shortest of the address-related tags; "layout/activity_add_new_address_0" does not
        // match it, since equals compares whole strings.
        case com.sellavel.shuangliang.R.layout.activity_address: {
          if ("layout/activity_address_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
        }
        // Pairs with activity_all_order_store further down; each has its own id and tag, and a
        // view inflated from one cannot be bound under the other's id.
        case com.sellavel.shuangliang.R.layout.activity_all_order: {
          if ("layout/activity_all_order_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityAllOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_order is invalid. Received: " + tag);
        }
        // Accepts "layout/activity_all_order_store_0" only; the shorter
        // "layout/activity_all_order_0" fails here because the "_store" part is missing.
        case com.sellavel.shuangliang.R.layout.activity_all_order_store: {
          if ("layout/activity_all_order_store_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityAllOrderStoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_order_store is invalid. Received: " + tag);
        }
        // The expected tag copies the layout name character for character; changing the layout's
        // name would require changing this literal, the message text and the map key together.
        case com.sellavel.shuangliang.R.layout.activity_bank_card_detial: {
          if ("layout/activity_bank_card_detial_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityBankCardDetialBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bank_card_detial is invalid. Received: " + tag);
        }
        // A bank card list view passed with the detail layout's id, or the reverse, throws
        // IllegalArgumentException rather than returning a binding of the other type.
        case com.sellavel.shuangliang.R.layout.activity_bank_card_list: {
          if ("layout/activity_bank_card_list_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityBankCardListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bank_card_list is invalid. Received: " + tag);
        }
        // Straightforward case; a null tag never gets this far, because the check above the switch
        // throws first.
        case com.sellavel.shuangliang.R.layout.activity_bind_phone: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityBindPhoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        // Prefix of activity_buyed_account_search, yet the two are distinct strings and distinct
        // ids, so each case accepts only its own full tag.
        case com.sellavel.shuangliang.R.layout.activity_buyed_account: {
          if ("layout/activity_buyed_account_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityBuyedAccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_buyed_account is invalid. Received: " + tag);
        }
        // Tag "layout/activity_buyed_account_0" passed with this id throws, and the message names
        // activity_buyed_account_search.
        case com.sellavel.shuangliang.R.layout.activity_buyed_account_search: {
          if ("layout/activity_buyed_account_search_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityBuyedAccountSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_buyed_account_search is invalid. Received: " + tag);
        }
        // Only the exact tag text yields an ActivityBuyerStokeGoodsSearchBinding; the word
        // spelling must match the layout name as written.
        case com.sellavel.shuangliang.R.layout.activity_buyer_stoke_goods_search: {
          if ("layout/activity_buyer_stoke_goods_search_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityBuyerStokeGoodsSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_buyer_stoke_goods_search is invalid. Received: " + tag);
        }
        // Exact-match rule as elsewhere; the binding class name is the layout name in camel case
        // with a Binding suffix.
        case com.sellavel.shuangliang.R.layout.activity_change_pass_word: {
          if ("layout/activity_change_pass_word_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityChangePassWordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pass_word is invalid. Received: " + tag);
        }
        // Distinct from activity_change_pass_word above; a view from that layout passed with this
        // id fails the equals test and throws.
        case com.sellavel.shuangliang.R.layout.activity_change_phone: {
          if ("layout/activity_change_phone_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityChangePhoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
        }
        // Example of the success path: R.layout.activity_chat plus tag "layout/activity_chat_0"
        // gives new ActivityChatBinding(bindingComponent, view); tag "layout/activity_chat_1"
        // throws instead.
        case com.sellavel.shuangliang.R.layout.activity_chat: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityChatBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        // Only "_0"-suffixed tags exist in this mapper, so any other numeric suffix on this
        // layout's tag throws here.
        case com.sellavel.shuangliang.R.layout.activity_chong_zhi_input: {
          if ("layout/activity_chong_zhi_input_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityChongZhiInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_chong_zhi_input is invalid. Received: " + tag);
        }
        // Expected text taken from the layout name exactly as written; a differently spelled tag
        // is rejected.
        case com.sellavel.shuangliang.R.layout.activity_chose_time: {
          if ("layout/activity_chose_time_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityChoseTimeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_chose_time is invalid. Received: " + tag);
        }
        // Success returns at once; the tag is read once at the top of the method and reused by
        // this comparison.
        case com.sellavel.shuangliang.R.layout.activity_confirm_order: {
          if ("layout/activity_confirm_order_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityConfirmOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
        }
        // Shares the "activity_dai_fa_" prefix with the list layout below; each accepts only its
        // own full string.
        case com.sellavel.shuangliang.R.layout.activity_dai_fa_detail: {
          if ("layout/activity_dai_fa_detail_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityDaiFaDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dai_fa_detail is invalid. Received: " + tag);
        }
        // A tag from activity_dai_fa_detail passed with this id throws, with the list layout's
        // name in the message.
        case com.sellavel.shuangliang.R.layout.activity_dai_fa_list: {
          if ("layout/activity_dai_fa_list_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityDaiFaListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dai_fa_list is invalid. Received: " + tag);
        }
        // Uses the "daifa" form of the name; "layout/activity_dai_fa_car_type_0" would not equal
        // the expected text.
        case com.sellavel.shuangliang.R.layout.activity_daifa_car_type: {
          if ("layout/activity_daifa_car_type_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityDaifaCarTypeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_daifa_car_type is invalid. Received: " + tag);
        }
        // Another "daifa" layout; its tag and the "dai_fa" tags above are never interchangeable.
        case com.sellavel.shuangliang.R.layout.activity_daifa_search: {
          if ("layout/activity_daifa_search_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityDaifaSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_daifa_search is invalid. Received: " + tag);
        }
        // Prefix of activity_edit_goods_sku; the longer tag fails here.
        case com.sellavel.shuangliang.R.layout.activity_edit_goods: {
          if ("layout/activity_edit_goods_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityEditGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_goods is invalid. Received: " + tag);
        }
        // Expected text includes "_goods_sku"; the shorter "layout/activity_edit_sku_0" belongs to
        // a separate case and throws under this id.
        case com.sellavel.shuangliang.R.layout.activity_edit_goods_sku: {
          if ("layout/activity_edit_goods_sku_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityEditGoodsSkuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_goods_sku is invalid. Received: " + tag);
        }
        // Separate from activity_edit_goods_sku even though both end in "sku"; each id checks its
        // own complete tag.
        case com.sellavel.shuangliang.R.layout.activity_edit_sku: {
          if ("layout/activity_edit_sku_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityEditSkuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_sku is invalid. Received: " + tag);
        }
        // Same exact-match rule; a match yields an ActivityEditStockBinding built from the passed
        // component and view.
        case com.sellavel.shuangliang.R.layout.activity_edit_stock: {
          if ("layout/activity_edit_stock_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityEditStockBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_stock is invalid. Received: " + tag);
        }
        // Single-word layout name; the expected tag is "layout/activity_extract_0" and nothing
        // shorter or longer matches.
        case com.sellavel.shuangliang.R.layout.activity_extract: {
          if ("layout/activity_extract_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityExtractBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_extract is invalid. Received: " + tag);
        }
        // The digit in "f1" is part of the expected text; the tag of the "_store" variant below
        // does not match this id.
        case com.sellavel.shuangliang.R.layout.activity_f1_fen_lei: {
          if ("layout/activity_f1_fen_lei_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityF1FenLeiBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_f1_fen_lei is invalid. Received: " + tag);
        }
        // Worked failure: this id with tag "layout/activity_f1_fen_lei_0" gives "The tag for
        // activity_f1_fen_lei_store is invalid. Received: layout/activity_f1_fen_lei_0".
        case com.sellavel.shuangliang.R.layout.activity_f1_fen_lei_store: {
          if ("layout/activity_f1_fen_lei_store_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityF1FenLeiStoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_f1_fen_lei_store is invalid. Received: " + tag);
        }
        // Straight mapping from an exact tag to an ActivityFeedBackBinding; anything else throws.
        case com.sellavel.shuangliang.R.layout.activity_feed_back: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityFeedBackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        // The tag is compared as given, with no trimming or lower-casing, so
        // "layout/activity_forget_0 " with a trailing space throws.
        case com.sellavel.shuangliang.R.layout.activity_forget: {
          if ("layout/activity_forget_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityForgetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget is invalid. Received: " + tag);
        }
        // Long names are matched the same way as short ones, with a single equals call; no part of
        // the tag is parsed.
        case com.sellavel.shuangliang.R.layout.activity_good_detail_buy_send_good: {
          if ("layout/activity_good_detail_buy_send_good_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityGoodDetailBuySendGoodBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_good_detail_buy_send_good is invalid. Received: " + tag);
        }
        // Differs from the previous layout only in its last words; the ids are distinct, so the
        // case is chosen by id before the tag is examined.
        case com.sellavel.shuangliang.R.layout.activity_good_detail_buyer_send: {
          if ("layout/activity_good_detail_buyer_send_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityGoodDetailBuyerSendBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_good_detail_buyer_send is invalid. Received: " + tag);
        }
        // One of several good_detail layouts; each compares only against its own literal, so
        // mixing ids and tags across them throws.
        case com.sellavel.shuangliang.R.layout.activity_good_detail_edit: {
          if ("layout/activity_good_detail_edit_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityGoodDetailEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_good_detail_edit is invalid. Received: " + tag);
        }
        // Success builds an ActivityGoodDetailStoreConfirmBinding; the component is passed through
        // as received.
        case com.sellavel.shuangliang.R.layout.activity_good_detail_store_confirm: {
          if ("layout/activity_good_detail_store_confirm_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityGoodDetailStoreConfirmBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_good_detail_store_confirm is invalid. Received: " + tag);
        }
        // Prefix of activity_good_detail_store_send_edit; the longer tag does not match this id.
        case com.sellavel.shuangliang.R.layout.activity_good_detail_store_send: {
          if ("layout/activity_good_detail_store_send_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityGoodDetailStoreSendBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_good_detail_store_send is invalid. Received: " + tag);
        }
        // Requires the full "_send_edit" suffix; "layout/activity_good_detail_store_send_0" fails
        // here.
        case com.sellavel.shuangliang.R.layout.activity_good_detail_store_send_edit: {
          if ("layout/activity_good_detail_store_send_edit_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityGoodDetailStoreSendEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_good_detail_store_send_edit is invalid. Received: " + tag);
        }
        // Shares "stocks" with activity_goods_stocks below; the extra "buyer" word keeps the two
        // tags distinct.
        case com.sellavel.shuangliang.R.layout.activity_goods_buyer_stocks: {
          if ("layout/activity_goods_buyer_stocks_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityGoodsBuyerStocksBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_buyer_stocks is invalid. Received: " + tag);
        }
        // The expected text follows the layout name as written; no alternative spelling is
        // accepted.
        case com.sellavel.shuangliang.R.layout.activity_goods_chose_type: {
          if ("layout/activity_goods_chose_type_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityGoodsChoseTypeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_chose_type is invalid. Received: " + tag);
        }
        // Only this exact tag yields an ActivityGoodsSearchBinding.
        case com.sellavel.shuangliang.R.layout.activity_goods_search: {
          if ("layout/activity_goods_search_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityGoodsSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_search is invalid. Received: " + tag);
        }
        // A tag of activity_goods_buyer_stocks passed with this id throws, naming
        // activity_goods_stocks in the message.
        case com.sellavel.shuangliang.R.layout.activity_goods_stocks: {
          if ("layout/activity_goods_stocks_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityGoodsStocksBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_stocks is invalid. Received: " + tag);
        }
        // Short single-word layout; the rules are the same as for the longer names.
        case com.sellavel.shuangliang.R.layout.activity_help: {
          if ("layout/activity_help_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityHelpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        // Distinct from activity_history_goods below: "good_detail" versus "goods" are different
        // strings, and each is matched exactly.
        case com.sellavel.shuangliang.R.layout.activity_history_good_detail: {
          if ("layout/activity_history_good_detail_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityHistoryGoodDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_good_detail is invalid. Received: " + tag);
        }
        // Prefix of activity_history_goods_search; the search layout's tag is rejected here.
        case com.sellavel.shuangliang.R.layout.activity_history_goods: {
          if ("layout/activity_history_goods_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityHistoryGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_goods is invalid. Received: " + tag);
        }
        // Requires the "_search" suffix; passing the plain history_goods tag with this id throws.
        case com.sellavel.shuangliang.R.layout.activity_history_goods_search: {
          if ("layout/activity_history_goods_search_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityHistoryGoodsSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_goods_search is invalid. Received: " + tag);
        }
        // Expected text copies the layout name as written; any other form of the word fails the
        // equals check.
        case com.sellavel.shuangliang.R.layout.activity_industrial_updata: {
          if ("layout/activity_industrial_updata_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityIndustrialUpdataBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_industrial_updata is invalid. Received: " + tag);
        }
        // Exact tag yields an ActivityInputPriceBinding; the view passed in is the same one whose
        // tag was checked.
        case com.sellavel.shuangliang.R.layout.activity_input_price: {
          if ("layout/activity_input_price_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityInputPriceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_price is invalid. Received: " + tag);
        }
        // Only one invoice detail tag is accepted; the invoice list and write-invoice layouts
        // further down have their own cases.
        case com.sellavel.shuangliang.R.layout.activity_invoice_detail: {
          if ("layout/activity_invoice_detail_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityInvoiceDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_invoice_detail is invalid. Received: " + tag);
        }
        // Matched as written; a tag for any other search layout, such as
        // "layout/activity_search_0", throws under this id.
        case com.sellavel.shuangliang.R.layout.activity_kehu_search: {
          if ("layout/activity_kehu_search_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityKehuSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_kehu_search is invalid. Received: " + tag);
        }
        // Straight exact-match case; a miss reports activity_license together with the received
        // tag.
        case com.sellavel.shuangliang.R.layout.activity_license: {
          if ("layout/activity_license_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityLicenseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_license is invalid. Received: " + tag);
        }
        // Prefix of activity_login_start; the start layout's tag does not match this id.
        case com.sellavel.shuangliang.R.layout.activity_login: {
          if ("layout/activity_login_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Requires "_start"; "layout/activity_login_0" with this id throws rather than returning
        // an ActivityLoginBinding.
        case com.sellavel.shuangliang.R.layout.activity_login_start: {
          if ("layout/activity_login_start_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityLoginStartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_start is invalid. Received: " + tag);
        }
        // Prefix of activity_look_logistics_dai_fa; only the shorter exact tag passes here.
        case com.sellavel.shuangliang.R.layout.activity_look_logistics: {
          if ("layout/activity_look_logistics_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityLookLogisticsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_look_logistics is invalid. Received: " + tag);
        }
        // Worked failure: this id with "layout/activity_look_logistics_0" gives "The tag for
        // activity_look_logistics_dai_fa is invalid. Received: layout/activity_look_logistics_0".
        case com.sellavel.shuangliang.R.layout.activity_look_logistics_dai_fa: {
          if ("layout/activity_look_logistics_dai_fa_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityLookLogisticsDaiFaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_look_logistics_dai_fa is invalid. Received: " + tag);
        }
        // "layout/activity_main2_0" does not equal "layout/activity_main_0", so a view inflated
        // from activity_main2 cannot be bound under this id.
        case com.sellavel.shuangliang.R.layout.activity_main: {
          if ("layout/activity_main_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // The "2" belongs to the name; this case and activity_main are separate ids with separate
        // binding classes.
        case com.sellavel.shuangliang.R.layout.activity_main2: {
          if ("layout/activity_main2_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityMain2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main2 is invalid. Received: " + tag);
        }
        // Short layout name; "layout/activity_map_0" is the only accepted text, and the longer
        // map-suffixed layouts have their own cases.
        case com.sellavel.shuangliang.R.layout.activity_map: {
          if ("layout/activity_map_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityMapBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
        }
        // Exact match gives an ActivityMonthlyBalanceBinding; anything else throws.
        case com.sellavel.shuangliang.R.layout.activity_monthly_balance: {
          if ("layout/activity_monthly_balance_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityMonthlyBalanceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_monthly_balance is invalid. Received: " + tag);
        }
        // Expected text copies the layout name as written, including "allpj" as one word.
        case com.sellavel.shuangliang.R.layout.activity_my_allpj_store: {
          if ("layout/activity_my_allpj_store_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityMyAllpjStoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_allpj_store is invalid. Received: " + tag);
        }
        // Shortest of four my_collect layouts; each of the longer tags fails this comparison.
        case com.sellavel.shuangliang.R.layout.activity_my_collect: {
          if ("layout/activity_my_collect_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityMyCollectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collect is invalid. Received: " + tag);
        }
        // Needs "_search" right after "my_collect"; "layout/activity_my_collect_store_search_0" is
        // a different string and throws here.
        case com.sellavel.shuangliang.R.layout.activity_my_collect_search: {
          if ("layout/activity_my_collect_search_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityMyCollectSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collect_search is invalid. Received: " + tag);
        }
        // Accepts only the store variant without "_search".
        case com.sellavel.shuangliang.R.layout.activity_my_collect_store: {
          if ("layout/activity_my_collect_store_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityMyCollectStoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collect_store is invalid. Received: " + tag);
        }
        // Longest of the my_collect family; only the complete tag passes, and shorter family
        // members throw.
        case com.sellavel.shuangliang.R.layout.activity_my_collect_store_search: {
          if ("layout/activity_my_collect_store_search_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityMyCollectStoreSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collect_store_search is invalid. Received: " + tag);
        }
        // Matched as written; a miss names activity_my_pin_fen_store in the message.
        case com.sellavel.shuangliang.R.layout.activity_my_pin_fen_store: {
          if ("layout/activity_my_pin_fen_store_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityMyPinFenStoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_pin_fen_store is invalid. Received: " + tag);
        }
        // Prefix of both the history and store order-detail layouts; their tags fail here.
        case com.sellavel.shuangliang.R.layout.activity_order_detial: {
          if ("layout/activity_order_detial_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityOrderDetialBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detial is invalid. Received: " + tag);
        }
        // Requires "_history"; the plain or "_store" order-detail tags throw under this id.
        case com.sellavel.shuangliang.R.layout.activity_order_detial_history: {
          if ("layout/activity_order_detial_history_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityOrderDetialHistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detial_history is invalid. Received: " + tag);
        }
        // Requires "_store"; worked failure: tag "layout/activity_order_detial_0" gives "The tag
        // for activity_order_detial_store is invalid. Received: layout/activity_order_detial_0".
        case com.sellavel.shuangliang.R.layout.activity_order_detial_store: {
          if ("layout/activity_order_detial_store_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityOrderDetialStoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detial_store is invalid. Received: " + tag);
        }
        // Exact tag yields an ActivityOrderMessageBinding built from the given component and view.
        case com.sellavel.shuangliang.R.layout.activity_order_message: {
          if ("layout/activity_order_message_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityOrderMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_message is invalid. Received: " + tag);
        }
        // Separate from the other search layouts; each accepts only its own literal.
        case com.sellavel.shuangliang.R.layout.activity_order_search: {
          if ("layout/activity_order_search_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityOrderSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_search is invalid. Received: " + tag);
        }
        // Short name; "layout/activity_pay_0" differs from the "layout/fragment_pay_dialog_0" tag
        // handled further down.
        case com.sellavel.shuangliang.R.layout.activity_pay: {
          if ("layout/activity_pay_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityPayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        // Exact-match case; the tag must be a String with exactly this text.
        case com.sellavel.shuangliang.R.layout.activity_personal: {
          if ("layout/activity_personal_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityPersonalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        // Expected text follows the layout name as written, with underscores where the name has
        // them.
        case com.sellavel.shuangliang.R.layout.activity_ping_jia: {
          if ("layout/activity_ping_jia_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityPingJiaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ping_jia is invalid. Received: " + tag);
        }
        // Prefix of activity_real_name_qi_map; the map variant's tag throws here.
        case com.sellavel.shuangliang.R.layout.activity_real_name_qi: {
          if ("layout/activity_real_name_qi_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityRealNameQiBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name_qi is invalid. Received: " + tag);
        }
        // Requires the "_map" suffix; the shorter real_name_qi tag fails under this id.
        case com.sellavel.shuangliang.R.layout.activity_real_name_qi_map: {
          if ("layout/activity_real_name_qi_map_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityRealNameQiMapBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name_qi_map is invalid. Received: " + tag);
        }
        // Differs from the "qi" layouts in its last word; each id accepts only its own tag.
        case com.sellavel.shuangliang.R.layout.activity_real_name_shang: {
          if ("layout/activity_real_name_shang_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityRealNameShangBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name_shang is invalid. Received: " + tag);
        }
        // Prefix of activity_refound_chose; only the exact shorter tag passes here.
        case com.sellavel.shuangliang.R.layout.activity_refound: {
          if ("layout/activity_refound_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityRefoundBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_refound is invalid. Received: " + tag);
        }
        // Worked failure: this id with "layout/activity_refound_0" gives "The tag for
        // activity_refound_chose is invalid. Received: layout/activity_refound_0".
        case com.sellavel.shuangliang.R.layout.activity_refound_chose: {
          if ("layout/activity_refound_chose_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityRefoundChoseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_refound_chose is invalid. Received: " + tag);
        }
        // Expected text copies the layout name as written; a different form of the word does not
        // match.
        case com.sellavel.shuangliang.R.layout.activity_regist: {
          if ("layout/activity_regist_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityRegistBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_regist is invalid. Received: " + tag);
        }
        // First of three ren_zhen_chose layouts; each is matched on its full tag, so shared
        // prefixes never cause a false match.
        case com.sellavel.shuangliang.R.layout.activity_ren_zhen_chose_address: {
          if ("layout/activity_ren_zhen_chose_address_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityRenZhenChoseAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ren_zhen_chose_address is invalid. Received: " + tag);
        }
        // Requires "_type" after the shared prefix; the address and circel variants throw under
        // this id.
        case com.sellavel.shuangliang.R.layout.activity_ren_zhen_chose_type: {
          if ("layout/activity_ren_zhen_chose_type_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityRenZhenChoseTypeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ren_zhen_chose_type is invalid. Received: " + tag);
        }
        // Longest ren_zhen name; the expected literal reproduces it exactly, including "circel".
        case com.sellavel.shuangliang.R.layout.activity_ren_zhen_chose_yin_ye_circel: {
          if ("layout/activity_ren_zhen_chose_yin_ye_circel_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityRenZhenChoseYinYeCircelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ren_zhen_chose_yin_ye_circel is invalid. Received: " + tag);
        }
        // Spelled "renzhen" without the underscore, unlike the three layouts above; tags in the
        // "ren_zhen" form fail here.
        case com.sellavel.shuangliang.R.layout.activity_renzhen_info_change: {
          if ("layout/activity_renzhen_info_change_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityRenzhenInfoChangeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_renzhen_info_change is invalid. Received: " + tag);
        }
        // Exact match gives an ActivityResetPawBinding; the name is used as it stands.
        case com.sellavel.shuangliang.R.layout.activity_reset_paw: {
          if ("layout/activity_reset_paw_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityResetPawBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_paw is invalid. Received: " + tag);
        }
        // Generic search layout; the many "*_search" layouts above and below each have distinct
        // tags that fail this comparison.
        case com.sellavel.shuangliang.R.layout.activity_search: {
          if ("layout/activity_search_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivitySearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        // Exact-match case; a miss names activity_send_code and echoes the received tag.
        case com.sellavel.shuangliang.R.layout.activity_send_code: {
          if ("layout/activity_send_code_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivitySendCodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_code is invalid. Received: " + tag);
        }
        // Separate from the good_detail "send" layouts; only "layout/activity_send_goods_0"
        // passes.
        case com.sellavel.shuangliang.R.layout.activity_send_goods: {
          if ("layout/activity_send_goods_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivitySendGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_goods is invalid. Received: " + tag);
        }
        // Expected text copies the layout name as written, "remake" included.
        case com.sellavel.shuangliang.R.layout.activity_set_remake_name: {
          if ("layout/activity_set_remake_name_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivitySetRemakeNameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_remake_name is invalid. Received: " + tag);
        }
        // Name used as it stands; a match yields an ActivityShopingCarBinding.
        case com.sellavel.shuangliang.R.layout.activity_shoping_car: {
          if ("layout/activity_shoping_car_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityShopingCarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shoping_car is invalid. Received: " + tag);
        }
        // Prefix of activity_shou_hou_detail and of no store variant, since those start with
        // "activity_store_"; only the exact tag passes.
        case com.sellavel.shuangliang.R.layout.activity_shou_hou: {
          if ("layout/activity_shou_hou_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityShouHouBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shou_hou is invalid. Received: " + tag);
        }
        // Requires "_detail"; the store-prefixed detail layout further down has its own id and
        // tag.
        case com.sellavel.shuangliang.R.layout.activity_shou_hou_detail: {
          if ("layout/activity_shou_hou_detail_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityShouHouDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shou_hou_detail is invalid. Received: " + tag);
        }
        // Short name; "layout/activity_login_start_0" ends in "start" but does not equal this tag.
        case com.sellavel.shuangliang.R.layout.activity_start: {
          if ("layout/activity_start_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityStartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        // Exact-match case; the name is used as written.
        case com.sellavel.shuangliang.R.layout.activity_store_jian_chen: {
          if ("layout/activity_store_jian_chen_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityStoreJianChenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_jian_chen is invalid. Received: " + tag);
        }
        // One of several store-prefixed layouts; each is compared in full.
        case com.sellavel.shuangliang.R.layout.activity_store_search: {
          if ("layout/activity_store_search_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityStoreSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_search is invalid. Received: " + tag);
        }
        // Store counterpart of activity_shou_hou; "layout/activity_shou_hou_0" fails here.
        case com.sellavel.shuangliang.R.layout.activity_store_shou_hou: {
          if ("layout/activity_store_shou_hou_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityStoreShouHouBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_shou_hou is invalid. Received: " + tag);
        }
        // Requires both "store_" and "_detail"; a tag missing either part throws under this id.
        case com.sellavel.shuangliang.R.layout.activity_store_shou_hou_detail: {
          if ("layout/activity_store_shou_hou_detail_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityStoreShouHouDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_shou_hou_detail is invalid. Received: " + tag);
        }
        // Prefix-free relative of activity_store_wuliu_wallet; the wuliu tag does not equal this
        // one.
        case com.sellavel.shuangliang.R.layout.activity_store_wallet: {
          if ("layout/activity_store_wallet_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityStoreWalletBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_wallet is invalid. Received: " + tag);
        }
        // Requires "wuliu_" before "wallet"; "layout/activity_store_wallet_0" throws here.
        case com.sellavel.shuangliang.R.layout.activity_store_wuliu_wallet: {
          if ("layout/activity_store_wuliu_wallet_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityStoreWuliuWalletBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_wuliu_wallet is invalid. Received: " + tag);
        }
        // Exact tag yields an ActivitySubmitCertificationBinding.
        case com.sellavel.shuangliang.R.layout.activity_submit_certification: {
          if ("layout/activity_submit_certification_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivitySubmitCertificationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_certification is invalid. Received: " + tag);
        }
        // Separate from the write-invoice and invoice-detail layouts; only this literal passes.
        case com.sellavel.shuangliang.R.layout.activity_submit_invoice: {
          if ("layout/activity_submit_invoice_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivitySubmitInvoiceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_invoice is invalid. Received: " + tag);
        }
        // Prefix of activity_system_news_detail; the detail tag fails here.
        case com.sellavel.shuangliang.R.layout.activity_system_news: {
          if ("layout/activity_system_news_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivitySystemNewsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_news is invalid. Received: " + tag);
        }
        // Worked failure: this id with "layout/activity_system_news_0" gives "The tag for
        // activity_system_news_detail is invalid. Received: layout/activity_system_news_0".
        case com.sellavel.shuangliang.R.layout.activity_system_news_detail: {
          if ("layout/activity_system_news_detail_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivitySystemNewsDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_news_detail is invalid. Received: " + tag);
        }
        // Name used as written; a match yields an ActivityTiXianInputBinding.
        case com.sellavel.shuangliang.R.layout.activity_ti_xian_input: {
          if ("layout/activity_ti_xian_input_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityTiXianInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ti_xian_input is invalid. Received: " + tag);
        }
        // Exact-match case; any other tag, including another layout's valid one, throws.
        case com.sellavel.shuangliang.R.layout.activity_top_up: {
          if ("layout/activity_top_up_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityTopUpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_top_up is invalid. Received: " + tag);
        }
        // Shares its ending with fragment_transaction_record; the "activity_" and "fragment_"
        // prefixes make the tags different, so a fragment view passed with this id throws.
        case com.sellavel.shuangliang.R.layout.activity_transaction_record: {
          if ("layout/activity_transaction_record_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityTransactionRecordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_transaction_record is invalid. Received: " + tag);
        }
        // Differs from activity_login by its leading word; the login tag fails here.
        case com.sellavel.shuangliang.R.layout.activity_verification_login: {
          if ("layout/activity_verification_login_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityVerificationLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_verification_login is invalid. Received: " + tag);
        }
        // Prefix of activity_volume_detail; only the shorter exact tag passes.
        case com.sellavel.shuangliang.R.layout.activity_volume: {
          if ("layout/activity_volume_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityVolumeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_volume is invalid. Received: " + tag);
        }
        // Requires "_detail"; "layout/activity_volume_0" throws under this id.
        case com.sellavel.shuangliang.R.layout.activity_volume_detail: {
          if ("layout/activity_volume_detail_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityVolumeDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_volume_detail is invalid. Received: " + tag);
        }
        // Shortest wallet layout; the store and wuliu wallet tags are all different strings and
        // fail here.
        case com.sellavel.shuangliang.R.layout.activity_wallet: {
          if ("layout/activity_wallet_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityWalletBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        // Exact-match case; a match yields an ActivityWebViewBinding.
        case com.sellavel.shuangliang.R.layout.activity_web_view: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityWebViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // The expected literal copies this layout name exactly as written, so the spelling in the
        // tag must match it letter for letter.
        case com.sellavel.shuangliang.R.layout.activity_wellet_detail: {
          if ("layout/activity_wellet_detail_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityWelletDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wellet_detail is invalid. Received: " + tag);
        }
        // Contains "again" between withdraw and pwd; "layout/activity_withdraw_pwd_0" does not
        // match this id.
        case com.sellavel.shuangliang.R.layout.activity_withdraw_again_pwd: {
          if ("layout/activity_withdraw_again_pwd_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityWithdrawAgainPwdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_again_pwd is invalid. Received: " + tag);
        }
        // Worked failure: this id with "layout/activity_withdraw_again_pwd_0" gives "The tag for
        // activity_withdraw_pwd is invalid. Received: layout/activity_withdraw_again_pwd_0".
        case com.sellavel.shuangliang.R.layout.activity_withdraw_pwd: {
          if ("layout/activity_withdraw_pwd_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityWithdrawPwdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_pwd is invalid. Received: " + tag);
        }
        // Separate from fragment_write_invoice_home; only the "activity_" form passes here.
        case com.sellavel.shuangliang.R.layout.activity_write_invoice: {
          if ("layout/activity_write_invoice_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityWriteInvoiceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_write_invoice is invalid. Received: " + tag);
        }
        // Uses "wu_liu" with an underscore, unlike activity_wuliu_wallet below; the two tags are
        // never interchangeable.
        case com.sellavel.shuangliang.R.layout.activity_wu_liu_wallet_help: {
          if ("layout/activity_wu_liu_wallet_help_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityWuLiuWalletHelpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wu_liu_wallet_help is invalid. Received: " + tag);
        }
        // Uses "wuliu" as one word; the "wu_liu" help layout and the store_wuliu wallet both fail
        // this comparison.
        case com.sellavel.shuangliang.R.layout.activity_wuliu_wallet: {
          if ("layout/activity_wuliu_wallet_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.ActivityWuliuWalletBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wuliu_wallet is invalid. Received: " + tag);
        }
        // The same rules apply to layouts whose names lack the "activity_" or "fragment_" prefix;
        // the mapper does not treat prefixes specially.
        case com.sellavel.shuangliang.R.layout.empty_layout: {
          if ("layout/empty_layout_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.EmptyLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
        }
        // Fragment layouts go through the same id check, tag check and exact match as activity
        // layouts.
        case com.sellavel.shuangliang.R.layout.fragment_base_list: {
          if ("layout/fragment_base_list_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentBaseListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_list is invalid. Received: " + tag);
        }
        // Exact tag yields a FragmentCarInfoBinding; a miss reports fragment_car_info.
        case com.sellavel.shuangliang.R.layout.fragment_car_info: {
          if ("layout/fragment_car_info_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentCarInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car_info is invalid. Received: " + tag);
        }
        // Prefix of fragment_home_fragment1_store; the store tag fails here.
        case com.sellavel.shuangliang.R.layout.fragment_home_fragment1: {
          if ("layout/fragment_home_fragment1_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentHomeFragment1Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_fragment1 is invalid. Received: " + tag);
        }
        // Requires "_store"; worked failure: tag "layout/fragment_home_fragment1_0" gives "The tag
        // for fragment_home_fragment1_store is invalid. Received:
        // layout/fragment_home_fragment1_0".
        case com.sellavel.shuangliang.R.layout.fragment_home_fragment1_store: {
          if ("layout/fragment_home_fragment1_store_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentHomeFragment1StoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_fragment1_store is invalid. Received: " + tag);
        }
        // The digit distinguishes the four home fragments; "layout/fragment_home_fragment1_0" does
        // not match this id.
        case com.sellavel.shuangliang.R.layout.fragment_home_fragment2: {
          if ("layout/fragment_home_fragment2_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentHomeFragment2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_fragment2 is invalid. Received: " + tag);
        }
        // Store variant of home fragment 2; only its own full tag passes.
        case com.sellavel.shuangliang.R.layout.fragment_home_fragment2_store: {
          if ("layout/fragment_home_fragment2_store_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentHomeFragment2StoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_fragment2_store is invalid. Received: " + tag);
        }
        // Third home fragment; the same pairing with a "_store" variant follows.
        case com.sellavel.shuangliang.R.layout.fragment_home_fragment3: {
          if ("layout/fragment_home_fragment3_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentHomeFragment3Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_fragment3 is invalid. Received: " + tag);
        }
        // Store variant of home fragment 3; the plain fragment3 tag throws here.
        case com.sellavel.shuangliang.R.layout.fragment_home_fragment3_store: {
          if ("layout/fragment_home_fragment3_store_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentHomeFragment3StoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_fragment3_store is invalid. Received: " + tag);
        }
        // Fourth and last plain home fragment; the id, not the tag, chose this branch.
        case com.sellavel.shuangliang.R.layout.fragment_home_fragment4: {
          if ("layout/fragment_home_fragment4_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentHomeFragment4Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_fragment4 is invalid. Received: " + tag);
        }
        // Store variant of home fragment 4; only "layout/fragment_home_fragment4_store_0" passes.
        case com.sellavel.shuangliang.R.layout.fragment_home_fragment4_store: {
          if ("layout/fragment_home_fragment4_store_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentHomeFragment4StoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_fragment4_store is invalid. Received: " + tag);
        }
        // Fragment counterpart to the invoice activities; its tag is distinct from theirs.
        case com.sellavel.shuangliang.R.layout.fragment_invoice_list: {
          if ("layout/fragment_invoice_list_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentInvoiceListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invoice_list is invalid. Received: " + tag);
        }
        // Prefix of fragment_my_info; the info tag fails here.
        case com.sellavel.shuangliang.R.layout.fragment_my: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentMyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        // Requires "_info"; "layout/fragment_my_0" throws under this id.
        case com.sellavel.shuangliang.R.layout.fragment_my_info: {
          if ("layout/fragment_my_info_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentMyInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_info is invalid. Received: " + tag);
        }
        // Prefix of fragment_order_store; only the shorter exact tag passes.
        case com.sellavel.shuangliang.R.layout.fragment_order: {
          if ("layout/fragment_order_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        // Requires "_store"; the plain fragment_order tag throws here.
        case com.sellavel.shuangliang.R.layout.fragment_order_store: {
          if ("layout/fragment_order_store_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentOrderStoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_store is invalid. Received: " + tag);
        }
        // Fragment-prefixed tag; the activity_pay tag does not equal it.
        case com.sellavel.shuangliang.R.layout.fragment_pay_dialog: {
          if ("layout/fragment_pay_dialog_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentPayDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_dialog is invalid. Received: " + tag);
        }
        // Shares "fragment_store_stoke_" with the next case; the final word decides the match.
        case com.sellavel.shuangliang.R.layout.fragment_store_stoke_all: {
          if ("layout/fragment_store_stoke_all_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentStoreStokeAllBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_stoke_all is invalid. Received: " + tag);
        }
        // Requires "_saled"; "layout/fragment_store_stoke_all_0" throws under this id.
        case com.sellavel.shuangliang.R.layout.fragment_store_stoke_saled: {
          if ("layout/fragment_store_stoke_saled_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentStoreStokeSaledBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_stoke_saled is invalid. Received: " + tag);
        }
        // Fragment counterpart of activity_transaction_record; each prefix has its own case and
        // binding class.
        case com.sellavel.shuangliang.R.layout.fragment_transaction_record: {
          if ("layout/fragment_transaction_record_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentTransactionRecordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_record is invalid. Received: " + tag);
        }
        // Fragment-prefixed relative of activity_write_invoice; only this exact tag passes.
        case com.sellavel.shuangliang.R.layout.fragment_write_invoice_home: {
          if ("layout/fragment_write_invoice_home_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.FragmentWriteInvoiceHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_write_invoice_home is invalid. Received: " + tag);
        }
        // Layouts with an "include_" prefix are matched the same way; a match yields an
        // IncludeAddLayoutBinding.
        case com.sellavel.shuangliang.R.layout.include_add_layout: {
          if ("layout/include_add_layout_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.IncludeAddLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_add_layout is invalid. Received: " + tag);
        }
        // Last case; a tag from include_add_layout passed with this id throws, naming
        // include_emoji_layout in the message.
        case com.sellavel.shuangliang.R.layout.include_emoji_layout: {
          if ("layout/include_emoji_layout_0".equals(tag)) {
            return new com.sellavel.shuangliang.databinding.IncludeEmojiLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_emoji_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not among the table's values, in which case the view is never read,
    // and also when it is a value but no case matches, after the null-tag check has passed.
    return null;
  }

  /**
   * Multi-root overload: returns null whatever it receives, including a null or empty array, so
   * none of the layouts here yields a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Neither the array nor the layout id is read.
    return null;
  }

  /**
   * Reverse of the tag check: a hashed lookup turns a tag into its layout id. Example:
   * "layout/activity_pay_0" gives R.layout.activity_pay, while "layout/activity_pay_1" or
   * "activity_pay" give 0, since every key has the "layout/" prefix and the "_0" suffix.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here keeps a null tag from loading InnerLayoutIdLookup; HashMap would also accept
    // get(null) and return null, which would give the same 0.
    if (tag == null) {
      return 0;
    }
    // Boxed result; null means the tag is not a key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only on the non-null branch, so a missing key cannot cause a
    // NullPointerException. 0 is the not-found result, which callers must read as "no layout".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a small integer id in the two-entry SparseArray: 0 gives "_all", 1 gives
   * "onClickListener", and any other value, negative ones included, gives null, because
   * SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // First use loads InnerBrLookup and runs its static block; the other holder class is not
    // touched.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class whose static block runs once, on first access to sKeys, under the JVM's
   * class-initialization lock, so the table is built on demand and readers see it fully populated.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 2 fits the two entries added below, so the backing arrays do not grow.
     * SparseArray keeps keys sorted and finds them by binary search.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Keys 0 and 1 are the only ids convertBrIdToString can turn into a non-null name; put order
      // does not affect lookups.
      sKeys.put(0, "_all");
      sKeys.put(1, "onClickListener");
    }
  }

  /**
   * The table that decides which layouts this mapper knows. getLayoutId reads its keys and
   * getDataBinder reads its values, so adding a layout takes a put here and a case in
   * getDataBinder with the same tag text.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, capacity 128 holds 96 entries before resizing.
     * The 147 puts below exceed that, so the table doubles to 256 buckets, threshold 192, during
     * initialization.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(128);

    static {
      // Entry order here differs from the switch order and has no effect, because HashMap lookups
      // do not depend on insertion order. Each key has the form "layout/<name>_0" and maps to
      // R.layout.<name>.
      sKeys.put("layout/fragment_home_fragment2_store_0", com.sellavel.shuangliang.R.layout.fragment_home_fragment2_store);
      sKeys.put("layout/activity_my_collect_search_0", com.sellavel.shuangliang.R.layout.activity_my_collect_search);
      sKeys.put("layout/activity_add_two_type_0", com.sellavel.shuangliang.R.layout.activity_add_two_type);
      sKeys.put("layout/activity_monthly_balance_0", com.sellavel.shuangliang.R.layout.activity_monthly_balance);
      sKeys.put("layout/activity_daifa_car_type_0", com.sellavel.shuangliang.R.layout.activity_daifa_car_type);
      sKeys.put("layout/activity_f1_fen_lei_0", com.sellavel.shuangliang.R.layout.activity_f1_fen_lei);
      sKeys.put("layout/activity_order_detial_store_0", com.sellavel.shuangliang.R.layout.activity_order_detial_store);
      // Fragment and activity entries are mixed freely; the key text alone keeps them apart.
      sKeys.put("layout/fragment_invoice_list_0", com.sellavel.shuangliang.R.layout.fragment_invoice_list);
      sKeys.put("layout/activity_address_0", com.sellavel.shuangliang.R.layout.activity_address);
      sKeys.put("layout/activity_send_goods_0", com.sellavel.shuangliang.R.layout.activity_send_goods);
      sKeys.put("layout/fragment_car_info_0", com.sellavel.shuangliang.R.layout.fragment_car_info);
      sKeys.put("layout/activity_edit_stock_0", com.sellavel.shuangliang.R.layout.activity_edit_stock);
      sKeys.put("layout/activity_account_info_0", com.sellavel.shuangliang.R.layout.activity_account_info);
      sKeys.put("layout/fragment_write_invoice_home_0", com.sellavel.shuangliang.R.layout.fragment_write_invoice_home);
      sKeys.put("layout/activity_f1_fen_lei_store_0", com.sellavel.shuangliang.R.layout.activity_f1_fen_lei_store);
      sKeys.put("layout/activity_look_logistics_dai_fa_0", com.sellavel.shuangliang.R.layout.activity_look_logistics_dai_fa);
      sKeys.put("layout/activity_my_collect_0", com.sellavel.shuangliang.R.layout.activity_my_collect);
      sKeys.put("layout/activity_top_up_0", com.sellavel.shuangliang.R.layout.activity_top_up);
      sKeys.put("layout/activity_renzhen_info_change_0", com.sellavel.shuangliang.R.layout.activity_renzhen_info_change);
      sKeys.put("layout/activity_wu_liu_wallet_help_0", com.sellavel.shuangliang.R.layout.activity_wu_liu_wallet_help);
      // The shortest fragment key; "layout/fragment_my_info_0" further down is a separate key, not
      // a prefix match.
      sKeys.put("layout/fragment_my_0", com.sellavel.shuangliang.R.layout.fragment_my);
      sKeys.put("layout/activity_store_shou_hou_detail_0", com.sellavel.shuangliang.R.layout.activity_store_shou_hou_detail);
      sKeys.put("layout/activity_system_news_0", com.sellavel.shuangliang.R.layout.activity_system_news);
      sKeys.put("layout/activity_map_0", com.sellavel.shuangliang.R.layout.activity_map);
      sKeys.put("layout/activity_pay_0", com.sellavel.shuangliang.R.layout.activity_pay);
      sKeys.put("layout/fragment_base_list_0", com.sellavel.shuangliang.R.layout.fragment_base_list);
      sKeys.put("layout/activity_license_0", com.sellavel.shuangliang.R.layout.activity_license);
      sKeys.put("layout/activity_regist_0", com.sellavel.shuangliang.R.layout.activity_regist);
      sKeys.put("layout/fragment_home_fragment4_store_0", com.sellavel.shuangliang.R.layout.fragment_home_fragment4_store);
      sKeys.put("layout/activity_real_name_qi_map_0", com.sellavel.shuangliang.R.layout.activity_real_name_qi_map);
      sKeys.put("layout/fragment_transaction_record_0", com.sellavel.shuangliang.R.layout.fragment_transaction_record);
      sKeys.put("layout/activity_good_detail_store_confirm_0", com.sellavel.shuangliang.R.layout.activity_good_detail_store_confirm);
      sKeys.put("layout/activity_good_detail_edit_0", com.sellavel.shuangliang.R.layout.activity_good_detail_edit);
      sKeys.put("layout/activity_add_dai_fa_0", com.sellavel.shuangliang.R.layout.activity_add_dai_fa);
      sKeys.put("layout/activity_input_price_0", com.sellavel.shuangliang.R.layout.activity_input_price);
      sKeys.put("layout/activity_change_phone_0", com.sellavel.shuangliang.R.layout.activity_change_phone);
      sKeys.put("layout/activity_account_and_security_0", com.sellavel.shuangliang.R.layout.activity_account_and_security);
      sKeys.put("layout/activity_shou_hou_0", com.sellavel.shuangliang.R.layout.activity_shou_hou);
      sKeys.put("layout/activity_industrial_updata_0", com.sellavel.shuangliang.R.layout.activity_industrial_updata);
      sKeys.put("layout/activity_dai_fa_list_0", com.sellavel.shuangliang.R.layout.activity_dai_fa_list);
      sKeys.put("layout/activity_real_name_qi_0", com.sellavel.shuangliang.R.layout.activity_real_name_qi);
      // Keys without an activity or fragment prefix are stored the same way; the key is whatever
      // text the matching switch case compares against.
      sKeys.put("layout/empty_layout_0", com.sellavel.shuangliang.R.layout.empty_layout);
      sKeys.put("layout/activity_verification_login_0", com.sellavel.shuangliang.R.layout.activity_verification_login);
      sKeys.put("layout/activity_store_wuliu_wallet_0", com.sellavel.shuangliang.R.layout.activity_store_wuliu_wallet);
      sKeys.put("layout/activity_chong_zhi_input_0", com.sellavel.shuangliang.R.layout.activity_chong_zhi_input);
      sKeys.put("layout/activity_refound_chose_0", com.sellavel.shuangliang.R.layout.activity_refound_chose);
      sKeys.put("layout/activity_good_detail_store_send_0", com.sellavel.shuangliang.R.layout.activity_good_detail_store_send);
      sKeys.put("layout/activity_goods_buyer_stocks_0", com.sellavel.shuangliang.R.layout.activity_goods_buyer_stocks);
      sKeys.put("layout/activity_change_pass_word_0", com.sellavel.shuangliang.R.layout.activity_change_pass_word);
      sKeys.put("layout/fragment_store_stoke_saled_0", com.sellavel.shuangliang.R.layout.fragment_store_stoke_saled);
      sKeys.put("layout/activity_wallet_0", com.sellavel.shuangliang.R.layout.activity_wallet);
      sKeys.put("layout/activity_send_code_0", com.sellavel.shuangliang.R.layout.activity_send_code);
      sKeys.put("layout/activity_system_news_detail_0", com.sellavel.shuangliang.R.layout.activity_system_news_detail);
      sKeys.put("layout/activity_good_detail_store_send_edit_0", com.sellavel.shuangliang.R.layout.activity_good_detail_store_send_edit);
      sKeys.put("layout/fragment_home_fragment1_store_0", com.sellavel.shuangliang.R.layout.fragment_home_fragment1_store);
      sKeys.put("layout/activity_forget_0", com.sellavel.shuangliang.R.layout.activity_forget);
      sKeys.put("layout/activity_reset_paw_0", com.sellavel.shuangliang.R.layout.activity_reset_paw);
      sKeys.put("layout/activity_login_0", com.sellavel.shuangliang.R.layout.activity_login);
      sKeys.put("layout/activity_edit_goods_sku_0", com.sellavel.shuangliang.R.layout.activity_edit_goods_sku);
      sKeys.put("layout/activity_order_detial_history_0", com.sellavel.shuangliang.R.layout.activity_order_detial_history);
      sKeys.put("layout/activity_add_daifa_goods_0", com.sellavel.shuangliang.R.layout.activity_add_daifa_goods);
      // The include-prefixed entries, this one and include_add_layout further down, pair with the
      // last two switch cases.
      sKeys.put("layout/include_emoji_layout_0", com.sellavel.shuangliang.R.layout.include_emoji_layout);
      sKeys.put("layout/activity_bank_card_detial_0", com.sellavel.shuangliang.R.layout.activity_bank_card_detial);
      sKeys.put("layout/activity_transaction_record_0", com.sellavel.shuangliang.R.layout.activity_transaction_record);
      sKeys.put("layout/fragment_store_stoke_all_0", com.sellavel.shuangliang.R.layout.fragment_store_stoke_all);
      sKeys.put("layout/activity_ren_zhen_chose_address_0", com.sellavel.shuangliang.R.layout.activity_ren_zhen_chose_address);
      sKeys.put("layout/fragment_order_store_0", com.sellavel.shuangliang.R.layout.fragment_order_store);
      sKeys.put("layout/activity_edit_goods_0", com.sellavel.shuangliang.R.layout.activity_edit_goods);
      sKeys.put("layout/activity_login_start_0", com.sellavel.shuangliang.R.layout.activity_login_start);
      sKeys.put("layout/activity_order_message_0", com.sellavel.shuangliang.R.layout.activity_order_message);
      sKeys.put("layout/activity_search_0", com.sellavel.shuangliang.R.layout.activity_search);
      sKeys.put("layout/activity_chat_0", com.sellavel.shuangliang.R.layout.activity_chat);
      sKeys.put("layout/activity_good_detail_buy_send_good_0", com.sellavel.shuangliang.R.layout.activity_good_detail_buy_send_good);
      sKeys.put("layout/activity_store_jian_chen_0", com.sellavel.shuangliang.R.layout.activity_store_jian_chen);
      sKeys.put("layout/activity_buyer_stoke_goods_search_0", com.sellavel.shuangliang.R.layout.activity_buyer_stoke_goods_search);
      // activity_main2 is stored well before activity_main; lookups hash each key, so their
      // relative position here is irrelevant.
      sKeys.put("layout/activity_main2_0", com.sellavel.shuangliang.R.layout.activity_main2);
      sKeys.put("layout/activity_personal_0", com.sellavel.shuangliang.R.layout.activity_personal);
      sKeys.put("layout/activity_store_wallet_0", com.sellavel.shuangliang.R.layout.activity_store_wallet);
      sKeys.put("layout/activity_help_0", com.sellavel.shuangliang.R.layout.activity_help);
      sKeys.put("layout/activity_add_goods_sku_0", com.sellavel.shuangliang.R.layout.activity_add_goods_sku);
      sKeys.put("layout/activity_my_pin_fen_store_0", com.sellavel.shuangliang.R.layout.activity_my_pin_fen_store);
      sKeys.put("layout/activity_goods_chose_type_0", com.sellavel.shuangliang.R.layout.activity_goods_chose_type);
      sKeys.put("layout/fragment_home_fragment3_store_0", com.sellavel.shuangliang.R.layout.fragment_home_fragment3_store);
      sKeys.put("layout/activity_all_order_store_0", com.sellavel.shuangliang.R.layout.activity_all_order_store);
      sKeys.put("layout/activity_main_0", com.sellavel.shuangliang.R.layout.activity_main);
      sKeys.put("layout/activity_wellet_detail_0", com.sellavel.shuangliang.R.layout.activity_wellet_detail);
      sKeys.put("layout/activity_feed_back_0", com.sellavel.shuangliang.R.layout.activity_feed_back);
      sKeys.put("layout/activity_confirm_order_0", com.sellavel.shuangliang.R.layout.activity_confirm_order);
      sKeys.put("layout/activity_real_name_shang_0", com.sellavel.shuangliang.R.layout.activity_real_name_shang);
      sKeys.put("layout/activity_bind_phone_0", com.sellavel.shuangliang.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_web_view_0", com.sellavel.shuangliang.R.layout.activity_web_view);
      sKeys.put("layout/activity_goods_search_0", com.sellavel.shuangliang.R.layout.activity_goods_search);
      sKeys.put("layout/activity_dai_fa_detail_0", com.sellavel.shuangliang.R.layout.activity_dai_fa_detail);
      sKeys.put("layout/activity_ping_jia_0", com.sellavel.shuangliang.R.layout.activity_ping_jia);
      sKeys.put("layout/activity_withdraw_again_pwd_0", com.sellavel.shuangliang.R.layout.activity_withdraw_again_pwd);
      sKeys.put("layout/activity_good_detail_buyer_send_0", com.sellavel.shuangliang.R.layout.activity_good_detail_buyer_send);
      // 97th put: the size reaches 97, which exceeds the threshold of 96, so the HashMap rehashes
      // into 256 buckets here; the remaining 50 puts fit without further growth.
      sKeys.put("layout/activity_refound_0", com.sellavel.shuangliang.R.layout.activity_refound);
      sKeys.put("layout/activity_volume_detail_0", com.sellavel.shuangliang.R.layout.activity_volume_detail);
      sKeys.put("layout/activity_store_search_0", com.sellavel.shuangliang.R.layout.activity_store_search);
      sKeys.put("layout/fragment_pay_dialog_0", com.sellavel.shuangliang.R.layout.fragment_pay_dialog);
      sKeys.put("layout/activity_invoice_detail_0", com.sellavel.shuangliang.R.layout.activity_invoice_detail);
      sKeys.put("layout/activity_add_dai_fa_map_0", com.sellavel.shuangliang.R.layout.activity_add_dai_fa_map);
      sKeys.put("layout/activity_kehu_search_0", com.sellavel.shuangliang.R.layout.activity_kehu_search);
      sKeys.put("layout/activity_shoping_car_0", com.sellavel.shuangliang.R.layout.activity_shoping_car);
      sKeys.put("layout/activity_chose_time_0", com.sellavel.shuangliang.R.layout.activity_chose_time);
      sKeys.put("layout/activity_withdraw_pwd_0", com.sellavel.shuangliang.R.layout.activity_withdraw_pwd);
      sKeys.put("layout/activity_extract_0", com.sellavel.shuangliang.R.layout.activity_extract);
      // The four plain home-fragment keys sit together here while their store variants are
      // scattered above; getLayoutId finds each by hash either way.
      sKeys.put("layout/fragment_home_fragment1_0", com.sellavel.shuangliang.R.layout.fragment_home_fragment1);
      sKeys.put("layout/fragment_home_fragment2_0", com.sellavel.shuangliang.R.layout.fragment_home_fragment2);
      sKeys.put("layout/fragment_home_fragment3_0", com.sellavel.shuangliang.R.layout.fragment_home_fragment3);
      sKeys.put("layout/fragment_home_fragment4_0", com.sellavel.shuangliang.R.layout.fragment_home_fragment4);
      sKeys.put("layout/include_add_layout_0", com.sellavel.shuangliang.R.layout.include_add_layout);
      sKeys.put("layout/fragment_my_info_0", com.sellavel.shuangliang.R.layout.fragment_my_info);
      sKeys.put("layout/activity_add_card_0", com.sellavel.shuangliang.R.layout.activity_add_card);
      sKeys.put("layout/activity_bank_card_list_0", com.sellavel.shuangliang.R.layout.activity_bank_card_list);
      sKeys.put("layout/activity_daifa_search_0", com.sellavel.shuangliang.R.layout.activity_daifa_search);
      sKeys.put("layout/activity_shou_hou_detail_0", com.sellavel.shuangliang.R.layout.activity_shou_hou_detail);
      sKeys.put("layout/activity_add_new_address_0", com.sellavel.shuangliang.R.layout.activity_add_new_address);
      sKeys.put("layout/activity_write_invoice_0", com.sellavel.shuangliang.R.layout.activity_write_invoice);
      sKeys.put("layout/activity_my_allpj_store_0", com.sellavel.shuangliang.R.layout.activity_my_allpj_store);
      sKeys.put("layout/activity_my_collect_store_0", com.sellavel.shuangliang.R.layout.activity_my_collect_store);
      sKeys.put("layout/activity_order_search_0", com.sellavel.shuangliang.R.layout.activity_order_search);
      sKeys.put("layout/activity_all_order_0", com.sellavel.shuangliang.R.layout.activity_all_order);
      sKeys.put("layout/activity_look_logistics_0", com.sellavel.shuangliang.R.layout.activity_look_logistics);
      sKeys.put("layout/activity_my_collect_store_search_0", com.sellavel.shuangliang.R.layout.activity_my_collect_store_search);
      sKeys.put("layout/activity_history_goods_search_0", com.sellavel.shuangliang.R.layout.activity_history_goods_search);
      sKeys.put("layout/activity_order_detial_0", com.sellavel.shuangliang.R.layout.activity_order_detial);
      sKeys.put("layout/activity_goods_stocks_0", com.sellavel.shuangliang.R.layout.activity_goods_stocks);
      sKeys.put("layout/activity_volume_0", com.sellavel.shuangliang.R.layout.activity_volume);
      sKeys.put("layout/activity_add_goods_0", com.sellavel.shuangliang.R.layout.activity_add_goods);
      sKeys.put("layout/activity_buyed_account_search_0", com.sellavel.shuangliang.R.layout.activity_buyed_account_search);
      sKeys.put("layout/fragment_order_0", com.sellavel.shuangliang.R.layout.fragment_order);
      sKeys.put("layout/activity_start_0", com.sellavel.shuangliang.R.layout.activity_start);
      sKeys.put("layout/activity_set_remake_name_0", com.sellavel.shuangliang.R.layout.activity_set_remake_name);
      sKeys.put("layout/activity_edit_sku_0", com.sellavel.shuangliang.R.layout.activity_edit_sku);
      sKeys.put("layout/activity_ren_zhen_chose_type_0", com.sellavel.shuangliang.R.layout.activity_ren_zhen_chose_type);
      sKeys.put("layout/activity_buyed_account_0", com.sellavel.shuangliang.R.layout.activity_buyed_account);
      sKeys.put("layout/activity_history_goods_0", com.sellavel.shuangliang.R.layout.activity_history_goods);
      sKeys.put("layout/activity_submit_invoice_0", com.sellavel.shuangliang.R.layout.activity_submit_invoice);
      sKeys.put("layout/activity_add_one_type_0", com.sellavel.shuangliang.R.layout.activity_add_one_type);
      sKeys.put("layout/activity_add_card2_0", com.sellavel.shuangliang.R.layout.activity_add_card2);
      sKeys.put("layout/activity_wuliu_wallet_0", com.sellavel.shuangliang.R.layout.activity_wuliu_wallet);
      sKeys.put("layout/activity_ti_xian_input_0", com.sellavel.shuangliang.R.layout.activity_ti_xian_input);
      sKeys.put("layout/activity_history_good_detail_0", com.sellavel.shuangliang.R.layout.activity_history_good_detail);
      sKeys.put("layout/activity_ren_zhen_chose_yin_ye_circel_0", com.sellavel.shuangliang.R.layout.activity_ren_zhen_chose_yin_ye_circel);
      sKeys.put("layout/activity_store_shou_hou_0", com.sellavel.shuangliang.R.layout.activity_store_shou_hou);
      // Last of the 147 entries, one per switch case in getDataBinder. If a put here reused an
      // existing key, HashMap would replace the earlier value and the table would end up with
      // fewer entries.
      sKeys.put("layout/activity_submit_certification_0", com.sellavel.shuangliang.R.layout.activity_submit_certification);
    }
  }
}
