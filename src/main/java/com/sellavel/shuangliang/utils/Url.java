/*
 * Builds the full request addresses the app uses as string constants, each one a base value taken
 * from BuildConfig joined to a fixed path. Three bases are used: SL for most business endpoints,
 * the chat host for the HTTP and WebSocket chat addresses, and ImageServer for image transfer.
 * Nothing is computed at call time; each value is fixed when the class initialises, so changing a
 * base in the build configuration moves every endpoint built on it. A base must be declared above
 * any constant that reads it by simple name, since Java rejects forward references in field
 * initialisers.
 */
package com.sellavel.shuangliang.utils;

import com.sellavel.shuangliang.BuildConfig;

/**
 * Holds only public static final strings, with no methods and no state that changes, so the fields
 * can be read without any setup or order of calls.
 */
public class Url {
	
	/**
	 * SL is joined to each path with no separator added, so the build value has to end with the
	 * path delimiter itself; INDEX_INDEX, for example, is exactly SERVER followed by
	 * "Index_index", and a SERVER without a trailing slash would merge that path into its last
	 * segment.
	 */
	public static final String SL = BuildConfig.SERVER;
	
	
	/**
	 * HTTP and WS hold only a scheme and the "://" separator, and CHAT_SERVER is placed right
	 * after them, so the chat build value has to be a host (with an optional port) and carry no
	 * scheme of its own, or the result would contain two schemes.
	 */
	public static final String HTTP = "http://" ;
	/**
	 * WS is used only for the socket address; the chat REST calls share the same CHAT_SERVER host
	 * but go over HTTP, so that one host has to answer both protocols.
	 */
	public static final String WS = "ws://" ;
	
	/** 测试端图寻服务器域名 */
	public static final String Chat_web = HTTP + BuildConfig.CHAT_SERVER + "/";
	
	/** 测试端netty服务器连接地址 */
	public static final String Chat_netty = WS + BuildConfig.CHAT_SERVER + "/chat";
	
	
	/*
	 * 图寻 url
	 * */

	public static final String CHAT_LOGIN = Chat_web + "login/in";
	
	public static final String CHAT_LOGOUT = Chat_web + "login/out";
	
	public static final String CHAT_ADD_FRIEND = Chat_web + "friend/add";
	
	public static final String CHAT_FRIEND_LIST = Chat_web + "friend/list";
	
	public static final String CHAT_HISTORY = Chat_web + "message/history";
	
	public static final String CHAT_DELETE_MESSAGES = Chat_web + "message/delete";
	
	/**
	 * Unlike the chat addresses above, these four chat-related paths are built on SL, so they
	 * reach the main server, not the chat host, and follow SERVER rather than CHAT_SERVER when the
	 * build changes.
	 */
	public static final String CHAT_GET_EASEMOB_NAMES = SL + "Chat_get_easemob_names";
	
	public static final String CHAT_REMOVE_ORDER_INFO = SL + "Chat_remove_order_info";
	
	public static final String CHAT_SEND_GOODS_MEMBER = SL + "Chat_send_goods_member";
	
	public static final String CHAT_MEMBER_INFO = SL + "Chat_member_infoVest";
	/*
	 * 图传 url
	 * */
	
	public static final String ImageServer = BuildConfig.IMG_SERVER;
	/**
	 * CL holds the same string as ImageServer. The image paths below are joined to it with no
	 * separator, so IMG_SERVER needs its own trailing slash, just as SERVER does for SL.
	 */
	public static final String CL = ImageServer;
	public static final String UPLOAD_IMAGE = CL + "client/phone/upload";
	public static final String DOWNLOAD_IMAGE = CL + "client/phone/download";
	/**
	 * SHOW_IMAGE is the only image path ending in "/", so any name N appended to it lands as a new
	 * segment: IMG_SERVER + "client/phone/img/" + N.
	 */
	public static final String SHOW_IMAGE = CL + "client/phone/img/";
	public static final String CLIENT_BIND_PHONE = CL + "client/phone/bind";
	public static final String CLIENT_UNBIND_PHONE = CL + "client/phone/unbind";
	
	
	
	/**
	 * From here to the end, every constant is SL plus a path. A constant's Java name does not
	 * always match its path, so look up the path string, not the name, when matching an endpoint
	 * to the server.
	 */
	public static final String INDEX_INDEX = SL +  "Index_index" ;//获取首页信息
	public static final String ACTIVITY_VERSION_UPDATE = SL + "Activity_version_update" ;//获取版本升级信息
	public static final String Index_search = SL +  "Index_search" ;//搜索
	public static final String Index_keyword_list = SL +  "Index_keyword_list" ;//搜索关键字
	public static final String Index_keyword_del = SL +  "Index_keyword_del" ;//删除搜索关键字
	public static final String Index_hot_supplier = SL +  "Index_hot_supplier" ;//更多热门供应商
	/*用户模块*/
	public static final String USER_REGISTERRULE = SL + "User_registerRule" ;//注册协议
	public static final String USER_VERIFICATION = SL + "User_verification" ;//注册验证码
	/**
	 * USER_CODE_LOGIN and USER_LOGIN are separate endpoints. The first path is under the UserLogin
	 * prefix and the second under User, although their Java names differ only by CODE.
	 */
	public static final String USER_CODE_LOGIN = SL + "UserLogin_login" ;//验证码登录
	public static final String USER_LOGIN = SL + "User_login" ;//用户登录
	public static final String USER_REGISTER = SL + "User_register" ;//用户注册
	public static final String UCENTER_LOGOUT = SL + "UCENTER_LOGOUT" ;//用户退出登录
	public static final String USER_FORGOTPASSWORD = SL + "User_forgotPassword" ;//找回密码
	public static final String UCENTER_USERINFO = SL + "Ucenter_userInfo" ;//获取用户信息
	public static final String UCENTER_NEWSYSTEMMESSAGE = SL + "Ucenter_newSystemMessage" ;//是否存在最新系统消息
	public static final String UCENTER_SYSTEMMESSAGELIST = SL + "Ucenter_systemMessageList" ;//系统消息列表
	public static final String UCENTER_SYSTEMMESSAGEDETAIL = SL + "Ucenter_systemMessageDetail" ;//系统消息详情
	public static final String UCENTER_DELSYSTEMMESSAGE = SL + "Ucenter_delsystemMessage" ;//删除消息
	public static final String Ucenter_suggestback = SL + "Ucenter_suggestback" ;//意见反馈
	public static final String UCENTER_MARKETRECORD = SL + "Ucenter_marketRecord" ;//营销记录
	public static final String UCENTER_RECORD = SL + "Ucenter_record" ;//钱包记录
	public static final String UCENTER_WALLET = SL + "Ucenter_wallet" ;//我的钱包
	public static final String UCENTER_WITHDRAWPAGE = SL + "Ucenter_withdrawPage" ;//提现界面
	public static final String UCENTER_WITHDRAWPROTOCOL = SL + "Ucenter_withdrawProtocol" ;//提现协议
	public static final String Ucenter_withdraw_apply = SL + "Ucenter_withdraw_apply" ;//申请提现
	public static final String UCENTER_ADDRESSLIST = SL + "Ucenter_addressList" ;//地址管理
	public static final String UCENTER_CHANGEADDRESS = SL + "Ucenter_changeAddress" ;//设置默认地址
	public static final String UCENTER_HELPLIST = SL + "Ucenter_helpList" ;//帮助中心
	public static final String Ucenter_lgpoint_index = SL + "Ucenter_lgpoint_index" ;//物流点
	public static final String UCENTER_BANNER_IMAGE = SL + "Ucenter_banner_image" ;//物流点轮播图片
	public static final String Ucenter_lgpoint_list = SL + "Ucenter_lgpoint_list" ;//物流点列表
	public static final String UCENTER_RECHARGE = SL + "Ucenter_recharge" ;//购买线运币
	public static final String UCENTER_IS_GOODS = SL + "Ucenter_is_goods" ;//是否首次点击购物入口获取信息提示框
	public static final String UCENTER_IS_MEMBER = SL + "Ucenter_is_member" ;//是否首次点击会员入口获取信息提示框
	public static final String UCENTER_GUIDE = SL + "Ucenter_guide" ;//获取引导图片url、以及轮播图信息[loop轮播图,url图片地址,order排序]
	public static final String UCENTER_OPERATION_MESSAGE = SL + "Ucenter_operation_message" ;//配送中心提示信息
	public static final String UCENTER_SUPPLIERINFO = SL + "Ucenter_supplierinfo" ;//申请供应商
	public static final String UCENTER_SUPPLIERCHANGE = SL + "Ucenter_supplierchange" ;//修改申请供应商信息
	/**
	 * SUPPLIER_DETAIL lacks the UCENTER_ prefix in its Java name, but its path is still
	 * Ucenter_supplier_detail. A search by constant prefix misses it; a search by path prefix
	 * finds it.
	 */
	public static final String SUPPLIER_DETAIL = SL + "Ucenter_supplier_detail" ;//供应商的详情
	public static final String UCENTER_SUPPLIEREVALUATE = SL + "Ucenter_supplierEvaluate" ;//供应商的店内揽件列表
	
	public static final String UCENTER_GETNUM = SL + "Ucenter_getNum" ;//获取用户购物车订单推送消息个数
	public static final String UCENTER_GETEXPRESS = SL + "Ucenter_getExpress" ;//获取用户快递通知个数
	public static final String UCENTER_REMINDPLATFORM = SL + "Ucenter_remindPlatform" ;//确认提醒平台发货
	/**
	 * UCENTER_ANEWAUDIT_NEW and UCENTER_ANEWAUDIT, a few entries below, differ only by the "_new"
	 * path suffix. They are separate endpoints, one for reapplying and one for entering edit mode,
	 * so swapping them changes which server action runs.
	 */
	public static final String UCENTER_ANEWAUDIT_NEW = SL + "Ucenter_AnewAudit_new" ;//供应商资格重新审请
	public static final String UCENTER_ISSUING_DETAIL = SL + "Ucenter_issuing_detail" ;//配送物流点订单详情
	public static final String UCENTER_ISSUING_RECORD = SL + "Ucenter_issuing_record" ;//配送物流点历史记录
	
	public static final String UCENTER_ANEWAUDIT = SL + "Ucenter_AnewAudit" ;//供应商进入编辑
	
	public static final String UCENTER_CONFIRM = SL + "Ucenter_confirm" ;//收货确认
	
	public static final String UCENTER_SHARE = SL + "Ucenter_share" ;//分享
	/**
	 * UCENTER_VERSION and ACTIVITY_VERSION_UPDATE near the top both concern version data but map
	 * to different paths on SL, Ucenter_version and Activity_version_update.
	 */
	public static final String UCENTER_VERSION = SL + "Ucenter_version" ;//获取版本信息
	
	public static final String UCENTER_ADDBANK = SL + "Ucenter_addBank" ;//绑定银行卡
	public static final String UCENTER_BANKLIST = SL + "Ucenter_bankList" ;//银行列表
	public static final String UCENTER_CHECKBANK = SL + "Ucenter_checkBank" ;//验证银行卡
	public static final String UCENTER_UNBINDBANKPAGE = SL + "Ucenter_UnbindBankPage" ;//解绑进入页面
	public static final String UCENTER_UNBINDBANK = SL + "Ucenter_UnbindBank" ;//解绑银行卡
	
	public static final String UCENTER_BUYER_LOCATION = SL + "Ucenter_buyer_location" ;//获取采购方地区选择
	public static final String UCENTER_USERBACKFILL = SL + "Ucenter_UserBackfill" ;//获取采购方学校等数据回填
	
	
	/*会员*/
	public static final String MEMBERCATE_CATE_LIST = SL + "MemberCate_cate_list" ;//会员分类列表
	/**
	 * The constants under the member heading take a GOODS_ prefix from their Goods_ paths, not
	 * from the heading, except MEMBERCATE_CATE_LIST just above, whose path starts with
	 * MemberCate_.
	 */
	public static final String GOODS_GET_INITIAL = SL + "Goods_get_initial" ;//获取会员初始页
	public static final String GOODS_GET_GOODS = SL + "Goods_get_goods" ;//获取会员主页
	public static final String GOODS_GET_HISTORY_GOODS = SL + "Goods_get_history_goods" ;//获取历史订货本
	public static final String GOODS_GET_ORDER_GOODS = SL + "Goods_get_order_goods" ;//获取我的订货本
	public static final String GOODS_GET_SEND_GOODS = SL + "Goods_get_send_goods" ;//获取送货本
	public static final String GOODS_ADD_GOODS = SL + "Goods_add_goods" ;//有排序上传商品
	public static final String GOODS_GOODS_LIST = SL + "Goods_goods_list" ;//订货本商品列表
	public static final String GOODS_GOODS_WAREHOUSE = SL + "Goods_goods_warehouse" ;//订货本入库一批商品
	public static final String GOODS_GOODS_SUPPLIER = SL + "Goods_goods_supplier" ;//订货本同类供应商商品信息
	public static final String GOODS_GOODS_PURCHASING = SL + "Goods_goods_purchasing" ;//根据供应商id获取采购数量和采购时间
	public static final String GOODS_GOODS_SUPPLIER_ALL = SL + "Goods_goods_supplier_all" ;//同类订货本供应商列表
	public static final String GOODS_ADD_SEND_GOODS = SL + "Goods_add_send_goods" ;//送货单商品
	public static final String GOODS_SEND_GOODS = SL + "Goods_send_goods" ;//创建送货单
	public static final String GOODS_ADD_SPECIFICATION = SL + "Goods_add_specification" ;//添加规格
	public static final String GOODS_SEND_GOODS_LOG = SL + "Goods_send_goods_log" ;//获取送货单列表
	public static final String GOODS_EDIT_GOODS = SL + "Goods_edit_goods" ;//编辑商品名称或者分类
	public static final String GOODS_EDIT_SPECIFICATION = SL + "Goods_edit_specification" ;//编辑商品规格名
	public static final String GOODS_DEL_GOODS = SL + "Goods_del_goods" ;//删除订货本商品
	public static final String GOODS_DEL_SPECIFICATION = SL + "Goods_del_specification" ;//删除商品规格，主商品同时删除
	public static final String GOODS_BROWSE = SL + "Goods_browse" ;//历史订货浏览本商品信息
	public static final String GOODS_NAME_CHECK_GOODS = SL + "Goods_name_check_goods" ;//商品信息模糊查询
	public static final String GOODS_MAKERECORD = SL + "Goods_makeRecord" ;//制单添加购买记录,两次历史订货如果钩选了一样的商品数量如果有不一样的需要记录日志
	
	/*会员供应商模块*/
	public static final String MEMBERSUPPLIER_INDEX = SL + "MemberSupplier_index" ;//会员供应商首页
	public static final String MEMBERSUPPLIER_CLIENTLIST = SL + "MemberSupplier_clientList" ;//供应商首页客户详情列表
	public static final String MEMBERSUPPLIER_SET_COLLECT = SL + "MemberSupplier_set_collect" ;//设置收藏供应商
	public static final String MEMBERSUPPLIER_SET_STICK = SL + "MemberSupplier_set_stick" ;//设置置顶供应商
	public static final String MEMBERSUPPLIER_RULES = SL + "MemberSupplier_rules" ;//供应商等级规则
	public static final String MEMBERSUPPLIER_GOODSDETAIL = SL + "MemberSupplier_goodsDetail" ;//供应商为客户商品详情
	public static final String MEMBERSUPPLIER_CLIENT = SL + "MemberSupplier_client" ;//供应商为客户
	public static final String MEMBERSUPPLIER_CLIENTRECORD = SL + "MemberSupplier_clientRecord" ;//供应商为客户订货记录
	/**
	 * MEMBERSUPPLIER_SUPPLIER_LIST shares its comment text with MEMBERPURCHASER_SUPPLIER_LIST
	 * further down, but the paths differ (MemberSupplier_ and MemberPurchaser_), so the two are
	 * not interchangeable.
	 */
	public static final String MEMBERSUPPLIER_SUPPLIER_LIST = SL + "MemberSupplier_supplier_list" ;//我的供应商列表
	public static final String MEMBERSUPPLIER_SET_REMARK_NAME = SL + "MemberSupplier_set_remark_name" ;//设置备注名
	public static final String MEMBERSUPPLIER_SET_MONTHLY_STATEMENT = SL + "MemberSupplier_set_monthly_statement" ;//月结
	
	/** 配送 */
	public static final String ISSUING_ISSUING_LIST = SL + "Issuing_issuing_list" ;//配送中心物流点
	public static final String ISSUING_ISSUING_ADD = SL + "Issuing_issuing_add" ;//添加 物流点 地址
	public static final String ISSUING_ISSUING_DEL = SL + "Issuing_issuing_del" ;//删除物流点
	
	/** 代发界面 */
	public static final String DAI_FA_GET_ADDRESS = SL + "IssuingOrder_get_issuePlace" ;//代发物流点
	public static final String DAI_FA_GOODS_SIZE = SL + "IssuingOrder_get_goodSize" ;//物流点尺码列表
	public static final String DAI_FA_INFO_POST = SL + "IssuingOrder_add_order" ;//发送 物流点 数据
	public static final String DAI_FA_LOAD_ADDRESS = SL + "IssuingOrder_import_address" ;//收货地址导入
	public static final String DAI_FA_UPINFO = SL + "IssuingOrder_get_uploadInfo" ;//上传信息
	public static final String DAI_FA_CAR = SL + "IssuingOrder_get_carInfo" ;//车的信息
	public static final String DAI_FA_CALCULATE_PRICE = SL + "IssuingOrder_calculate_price" ;//计算运费
	
	
	public static final String DAI_FA_ADDRESS_LIST = SL + "IssuingOrder_issuing_address" ;//订货本收获地址列表
	public static final String DAI_FA_ADDRESS_DEL = SL + "IssuingOrder_issuing_address_del" ;//删除收货地址
	public static final String DAI_FA_ADDRESS_UPDATE = SL + "IssuingOrder_update_address" ;//修改配送中心地址
	
	/** 会员供应商 */
	public static final String MEMBERPURCHASER_SUPPLIER_LIST = SL + "MemberPurchaser_supplier_list" ;//我的供应商列表
	/**
	 * MEMBERPURCHASER_SET_COLLECT and MEMBERSUPPLIER_SET_COLLECT both end in set_collect but sit
	 * under different path prefixes, so each reaches a different server handler.
	 */
	public static final String MEMBERPURCHASER_SET_COLLECT = SL + "MemberPurchaser_set_collect" ;//取消供应商收藏
	
	/** 采购方订单 */
	public static final String PURCHASERORDER_PURCHASER_ORDER = SL + "PurchaserOrder_Purchaser_order" ;//订单列表
	public static final String PURCHASERORDER_REMINDER = SL + "PurchaserOrder_reminder" ;//催发货
	public static final String PURCHASERORDER_PURCHASERORDERDETAIL = SL + "PurchaserOrder_PurchaserOrderDetail" ;//订单详情
	public static final String PURCHASERORDER_CONFIRM = SL + "PurchaserOrder_confirm" ;//确认收货
	public static final String PURCHASERORDER_CANCELORDER = SL + "PurchaserOrder_cancelOrder" ;//取消订单
	public static final String PURCHASERORDER_EVALUATECONTENT = SL + "PurchaserOrder_evaluateContent" ;//订单评价页面
	public static final String PURCHASERORDER_EVALUATEORDER = SL + "PurchaserOrder_evaluateOrder" ;//评价订单
	public static final String PURCHASERORDER_REFUND = SL + "PurchaserOrder_refund" ;//退款
	public static final String PURCHASERORDER_AFTERSALE = SL + "PurchaserOrder_afterSale" ;//售后
	public static final String PURCHASERORDER_SALEDETAIL = SL + "PurchaserOrder_saleDetail" ;//售后详情
	public static final String PURCHASERORDER_JUDGE_TIME = SL + "PurchaserOrder_judge_time" ;//是否可揽件
	public static final String PURCHASERORDER_PURCHASER_HISTORY_ORDER = SL + "PurchaserOrder_Purchaser_history_order" ;//该供应商历史订单

	/** 供应商订单 */
	public static final String SHOPORDER_SHOPMYORDER = SL + "ShopOrder_shopmyOrder" ;//供应商订单列表
	public static final String SHOPORDER_VIEWLOGISTICS = SL + "ShopOrder_viewLogistics" ;//查看物流信息
	public static final String SHOPORDER_REMINDSHIPMENT = SL + "ShopOrder_remindShipment" ;//催促发货
	public static final String SHOPORDER_ALRETURN = SL + "ShopOrder_alreturn" ;//确定退款
	public static final String SHOPORDER_DERETURN = SL + "ShopOrder_dereturn" ;//拒绝退款
	
	
	/** 供应商采购流程 */
	public static final String USER_CHECK_INVOICE = SL + "User_check_invoice" ;//检测本月是否已生成过开票订单
	public static final String USER_GET_INVOICE = SL + "User_get_invoice" ;//获取供应商可开发票信息
	public static final String USER_SUBMIT_INVOICE = SL + "User_submit_invoice" ;//提交开票信息
	public static final String USER_GET_CERTIFICATION = SL + "User_get_certification" ;//获取认证信息
	public static final String USER_SUBMIT_CERTIFICATION = SL + "User_submit_certification" ;//提交认证信息
	public static final String USER_INSPECT_REGISTER = SL + "User_inspect_register" ;//检测资格申请审核状态
	public static final String USER_NAMINGRULE = SL + "User_namingRule" ;//命名规则
	public static final String USER_UPLOADIMGS = SL + "User_uploadimgs" ;//图片上传
	public static final String USER_VERIFYFULL = SL + "User_verifyfull" ;//检验企业名称是否超过八个汉字+“市”字
	public static final String USER_SIMILARITY = SL + "User_similarity" ;//相似度检验
	
	
	/** 物流处理 */
	public static final String LOGISTICS_COEFFICIENT = SL + "IssueWallet_lgpoint" ;//是否完成
	public static final String LOGISTICS_PAY = SL + "IssuieStatus_Wallet_Pay" ;//支付货款
	public static final String LOGISTICS_WALLET_RECHARGE = SL + "IssueWallet_wallet_recharge" ;//储值钱包充值
	public static final String LOGISTICS_WALLET_MONEY = SL + "IssueWallet_wallet_money" ;//物流点钱包余额
	/** 用户认证 */
	public static final String USER_AUTONYM = SL + "User_autonym" ;//认证
	public static final String USER_AUTONYMDATA = SL + "User_autonymData" ;//回填认证
	/**
	 * USER_AUTONYM and USER_AUTONYM_TEST carry the same comment but reach two paths, User_autonym
	 * and User_autonym_test.
	 */
	public static final String USER_AUTONYM_TEST = SL + "User_autonym_test" ;//认证
	
	/** 新增调用银联接口 */
	public static final String USER_GETMESSAGE = SL + "User_getMessage" ;//获取验证码信息
	public static final String USER_GETEXPLAIN = SL + "User_getExplain" ;//提现规则说明
	
	/** 会员供应管理采购方 */
	public static final String MEMBERINDUSTRIAL_GET_LOCATION = SL + "MemberIndustrial_get_location" ;//获取采购方所属地区
	public static final String MEMBERINDUSTRIAL_INDUSTRIAL_LIST = SL + "MemberIndustrial_industrial_list" ;//获取行业列表
	public static final String MEMBERINDUSTRIAL_UPDATE_INDUSTRIAL = SL + "MemberIndustrial_update_industrial" ;//提交行业分类
	
	/** 开发票 */
	public static final String MEMBERINVOICE_INVOICE_MONEY = SL + "MemberInvoice_invoice_money" ;//获取金额
	public static final String MEMBERINVOICE_INVOICE_APPLY = SL + "MemberInvoice_invoice_apply" ;//申请开票
	public static final String MEMBERINVOICE_GET_INVOICE = SL + "MemberInvoice_get_invoice" ;//开票记录
	public static final String MEMBERINVOICE_INVOICE_CANCEL = SL + "MemberInvoice_invoice_cancel" ;//取消开票
	public static final String MEMBERINVOICE_ORDER_INVOICE = SL + "MemberInvoice_order_invoice" ;//查询本月可开票的供应商
	public static final String MEMBERINVOICE_ORDER_LIST = SL + "MemberInvoice_order_list" ;//根据供应商查询订单列表和该供应商可开票额度
	public static final String MEMBERINVOICE_ORDER_PRICE = SL + "MemberInvoice_order_price" ;//显示订单和邮费
	
	/** 配送 */
	public static final String ISSUINGORDER_CONVENIENT_ORDER = SL + "IssuingOrder_convenient_order" ;//便民订单中心
	/**
	 * The English comments in this block are the only description given.
	 * ISSUINGORDER_UNPAID_ORDER's path is IssuingOrder_issuie_prompt, which cannot be derived from
	 * the constant's name.
	 */
	public static final String ISSUINGORDER_DISTRIBUTION_ORDER = SL + "IssuingOrder_distribution_order" ;//operation
	public static final String ISSUINGORDER_GET_COUPON = SL + "IssuingOrder_get_coupon" ;//coupon
	public static final String ISSUINGORDER_GET_DISTANCE = SL + "IssuingOrder_get_distance" ;//distance
	public static final String ISSUINGORDER_GET_PRICE = SL + "IssuingOrder_get_price" ;//price
	public static final String ISSUINGORDER_ADVER_IMAGE = SL + "IssuingOrder_adver_image" ;//轮播图
	public static final String ISSUINGORDER_UNPAID_ORDER = SL + "IssuingOrder_issuie_prompt" ;//未付款的订单
	
	public static final String DAI_FA_LIST = SL + "IssuingOrder_get_list" ;//代发订单列表
	public static final String DAI_FA_DETAIL = SL + "IssuingOrder_order_detail" ;//代发订单详情
	/**
	 * DAI_FA_UNPAY_DIFF uses IssuingOrder_issue_pop. The entries after it use prefixes named for
	 * an order state (IssuieUnAccept_, IssuieAccept_, IssuieDistribution_, IssuieUnFinish_ and
	 * IssuieStatus_), so pick the one that matches the order's current state.
	 */
	public static final String DAI_FA_UNPAY_DIFF = SL + "IssuingOrder_issue_pop" ;//代付款 补付差价
	public static final String DAI_FA_CANCEL = SL + "IssuieUnAccept_Cancel" ;//代发订单取消
	public static final String DAI_FA_NOTICE_ADMIN = SL + "IssuieUnAccept_Noti_Admin" ;//代发订单提醒平台
	public static final String DAI_FA_NOTICE_CANCEL = SL + "IssuieAccept_Noti_Cancel" ;//请求取消代发订单
	public static final String DAI_FA_NOTICE_PICK = SL + "IssuieAccept_Noti_Pickup" ;//代发订单提醒取件
	public static final String DAI_FA_PAY = SL + "IssuieDistribution_Pay_Money" ;//代发配送中，支付尾款
	public static final String DAI_FA_PAY_DIFF = SL + "IssuieUnFinish_Pay_Diffrent_Money" ;//代发订单，已完成，补交差价
	public static final String DAI_FA_DELETE = SL + "IssuieStatus_Delete_Order" ;//代发订单，一键删除已完成订单
	public static final String DAI_FA_DISTRIBUTION = SL + "IssuieDistribution_Check_Send" ;//代发配送中，确认代发完成
	
	
	/** 采购流程形成订货单后被驳回**/
	public static final String MAKEORDER_MAKE_ORDER = SL + "MakeOrder_make_order" ;//物流费用计算
	/**
	 * MAKEORDER_ORDER and MAKEORDER_MAKE_ORDER_NON_PAYMENT share the comment text but not the
	 * path. The second is MakeOrder_make_order plus a _non_payment suffix, so it is also distinct
	 * from MAKEORDER_MAKE_ORDER.
	 */
	public static final String MAKEORDER_PAYORDER = SL + "MakeOrder_payOrder" ;//提交代发单
	public static final String MAKEORDER_ORDER = SL + "MakeOrder_order" ;//开通便捷
	public static final String MAKEORDER_MAKE_ORDER_NON_PAYMENT = SL + "MakeOrder_make_order_non_payment" ;//开通便捷
	
	/** 购物车 */
	public static final String CART_CART_LIST = SL + "Cart_cart_list" ;//购物车列表
	public static final String CART_ADD_CART = SL + "Cart_add_cart" ;//添加商品到购物车
	public static final String CART_EDIT_CART = SL + "Cart_edit_cart" ;//选择状态
	
	/**
	 * CART_EDIT_CART and CART_EDIT_NUM_CART differ only by "num_" in their paths and reach
	 * separate actions, one for selection state and one for quantity.
	 */
	public static final String CART_EDIT_NUM_CART = SL + "Cart_edit_num_cart" ;//编辑商品数量
	public static final String CART_DEL_MULT_CART = SL + "Cart_del_mult_cart" ;//删除购物车商品

	
	/** 商品分类 */
	public static final String GOODSCLASSIFY_CLASSIFY_LIST = SL + "GoodsClassify_classify_list" ;//获取商品初始分类
	/**
	 * The classify paths here are named after classify even though their comments speak of
	 * materials. Requests are matched on the path, so keep "GoodsClassify_add_classify" and
	 * "GoodsClassify_del_classify" unchanged.
	 */
	public static final String GOODSCLASSIFY_ADD_CLASSIFY = SL + "GoodsClassify_add_classify" ;//添加物料
	public static final String GOODSCLASSIFY_DEL_CLASSIFY = SL + "GoodsClassify_del_classify" ;//删除物料
}
